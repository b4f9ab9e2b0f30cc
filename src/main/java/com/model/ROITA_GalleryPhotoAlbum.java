/*
 * Mutable record describing one photo album bucket, filled field by field through setters and read
 * back through matching getters. Nothing is computed or validated; each setter stores its argument
 * as given.
 */
package com.model;

public class ROITA_GalleryPhotoAlbum {
	
    /**
     * These fields are package-private, so other classes in com.model can read or change them
     * directly without the setters.
     */
    long bucketId ;
    String bucket ;
    String date;
    String data;
    String imguri;
    /**
     * Stays false unless setad is called, and is read back through getad.
     */
    boolean isAd = false;
    public ROITA_GalleryPhotoAlbum(){
    	
    	
    }
    
    /**
     * totalCount stays 0 until setTotalCount is called.
     */
    private int totalCount;
    public int getTotalCount() {
        return totalCount;
    }
    public void setTotalCount(int count) {
    	totalCount = count;
    }

    public long getbucketId () {
        return bucketId ;
    }
    public void setbucketId (long bucketId) {
    	this.bucketId = bucketId;
    }

    public String getbucket () {
        return bucket ;
    }
    public void setbucket (String bucket) {
    	this.bucket = bucket;
    }

    public String getdate () {
        return date ;
    }

    /**
     * setUri and getUri work on imguri, which is held apart from the data string.
     */
    public void setUri (String uri) {
    	imguri = uri;
    }
    public String getUri () {
    	return imguri;
    }
    public void setdate (String date) {
    	this.date = date;
    }

    public String getdata () {
        return data ;
    }
    public void setdata (String data) {
    	this.data = data;
    }
    public void setad (boolean isAd) {
    	this.isAd = isAd;
    }
    public boolean getad () {
        return isAd ;
    }
}
