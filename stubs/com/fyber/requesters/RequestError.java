package com.fyber.requesters;

/** Stand-in for the Fyber SDK (an ad service): a request error. */
public class RequestError {
    private final String description;

    RequestError(String description) {
        this.description = description;
    }

    /** The error's description. */
    public String getDescription() {
        return description;
    }
}
