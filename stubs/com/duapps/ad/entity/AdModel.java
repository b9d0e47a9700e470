package com.duapps.ad.entity;

import java.util.List;

/** Stand-in for the DU ad SDK (an ad service): the ads of one answer. */
public class AdModel {
    public List<AdData> ads;
}
