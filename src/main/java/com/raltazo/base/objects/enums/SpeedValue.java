/*
 * Fixed playback speed choices, each holding its rate multiplier in the public speed field.
 */
package com.raltazo.base.objects.enums;

//播放速度
public enum SpeedValue {

    Half(0.5f),

    One(1.0f),

    OneQuartern(1.25f),

    OneHalf(1.5f),

    Twice(2.0f);

    public float speed;

    SpeedValue(float speed) {
        this.speed = speed;
    }

}
