package com.duapps.ad.b;

import java.util.List;

/** Stand-in for the DU ad SDK (an ad service): the native ads manager's listener. */
public interface a_2 {
    /** Ads were loaded. */
    void a(List<com.duapps.ad.entity.b.a_2> ads);

    /** Loading failed. */
    void a(com.duapps.ad.a_2 error);
}
