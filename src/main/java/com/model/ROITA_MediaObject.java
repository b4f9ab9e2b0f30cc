/*
 * Describes one media item so lists of them can be sorted. compareTo orders items by taken date
 * with the newest first. getMediaUri parses the stored path rather than the separate videouri
 * string. Duration is not a constructor argument and must be supplied afterwards through
 * setDuration.
 */
package com.model;

import android.net.Uri;

public class ROITA_MediaObject implements Comparable<ROITA_MediaObject>
{
    private int id;
    /**
     * Boxed Long so compareTo can use Long.compareTo. The constructor and the setter both take a
     * primitive long, so it is never null.
     */
    private Long mediaTakenDateMillis;
    private ROITA_MediaType mediaType;
    private String path;
    private String videouri;
    /**
     * Not set by the constructor, so it stays null until setDuration is called.
     */
    private String duration;
    private String Video_Size;

    public ROITA_MediaObject(int id,String path,String videouri,ROITA_MediaType mediaType,long mediaTakenDateMillis,String size)
    {
        this.id = id;
        this.path = path;
        this.videouri = videouri;
        this.mediaType = mediaType;
        this.mediaTakenDateMillis = mediaTakenDateMillis;
        this.Video_Size = size;

    }
    public String getvideouri()
    {
        return videouri;
    }

    public void setvideouri(String videouri)
    {
        this.videouri = videouri;
    }
    public String getDuration()
    {
        return duration;
    }

    public void setDuration(String duration)
    {
        this.duration = duration;
    }

    public Long getMediaTakenDateMillis()
    {
        return mediaTakenDateMillis;
    }

    public void setMediaTakenDateMillis(long mediaTakenDateMillis)
    {
        this.mediaTakenDateMillis = mediaTakenDateMillis;
    }

    public ROITA_MediaType getMediaType()
    {
        return mediaType;
    }

    public void setMediaType(ROITA_MediaType mediaType)
    {
        this.mediaType = mediaType;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }


    public String getsize()
    {
        return Video_Size;
    }

    public void setsize(String size)
    {
        this.Video_Size = size;
    }


    /**
     * Built from path, not videouri, so a different videouri has no effect on the returned Uri.
     */
    public Uri getMediaUri()
    {
    	return Uri.parse(path);
    }

    /**
     * Compares the other item's date with this one's, which reverses natural order. With this at
     * 2000 and the other at 1000, the result is negative, so the newer item sorts first. Equal
     * dates return 0.
     */
    public int compareTo(ROITA_MediaObject mediaObject)
    {
        return mediaObject.mediaTakenDateMillis.compareTo(mediaTakenDateMillis);
    }
}
