package com.fyber.h;

/** Stand-in for the Fyber SDK (an ad service): a request error. */
public class d_2 {
    private final String description;

    d_2(String description) {
        this.description = description;
    }

    /** The error's description. */
    public String a() {
        return description;
    }
}
