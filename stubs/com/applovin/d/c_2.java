package com.applovin.d;

/** Stand-in for the AppLovin SDK (an ad service): the display listener (shown, hidden). */
public interface c_2 {
    void b(a_2 ad);

    void a_(a_2 ad);
}
