package com.elvatix.adunion.core.model;

import java.util.List;

/**
 * An ad position of the app and its ad platforms, in the order they are tried.
 */
public class AdPositionMeta {
    public final String positionId;
    public final List<AdPosition> platforms;

    public AdPositionMeta(String positionId, List<AdPosition> platforms) {
        this.positionId = positionId;
        this.platforms = platforms;
    }

    @Override
    public String toString() {
        return "AdPositionMeta{positionId=" + positionId + ", platforms=" + platforms + "}";
    }
}
