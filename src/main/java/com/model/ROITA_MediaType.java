/*
 * Kinds of media a ROITA_MediaObject can hold: video, photo or audio.
 */
package com.model;

public enum ROITA_MediaType
{
    VIDEO, PHOTO, AUDIO;
}
