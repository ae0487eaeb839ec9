// Stand-in for the Zeus host (not rebuilt here): the player's personalized ads switch, handed to plugins.
package com.zeus.core.impl.base;

public interface PersonalizedSwitchListener {
    void personalizedSwitch(boolean open);
}
