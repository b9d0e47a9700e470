package com.applovin.d;

/** Stand-in for the AppLovin SDK (an ad service): the load listener (received, failed). */
public interface d_2 {
    void a(a_2 ad);

    void a(int errorCode);
}
