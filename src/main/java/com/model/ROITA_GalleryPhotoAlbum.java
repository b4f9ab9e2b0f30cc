package com.model;

/**
 * Holds one album row. The fields are package-private and can be set directly or through the
 * accessors.
 */
public class ROITA_GalleryPhotoAlbum {
	
    long bucketId ;
    String bucket ;
    String date;
    String data;
    String imguri;
    /**
     * Stays false unless setad is called, and is read back through getadd.
     */
    boolean isAdd = false;
    public ROITA_GalleryPhotoAlbum(){
    	
    	
    }
    
    /**
     * Stays 0 until setTotalCount is called.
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
    public void setbucketId (long bucki) {
    	bucketId  = bucki;
    }

    public String getbucket () {
        return bucket ;
    }
    public void setbucket (String buck) {
    	bucket  = buck;
    }

    public String getdate () {
        return date ;
    }

    public void setUri (String imgurii) {
    	imguri  = imgurii;
    }
    public String getUri () {
    	return imguri;
    }
    public void setdate (String dat) {
    	date  = dat;
    }

    public String getdata () {
        return data ;
    }
    public void setdata (String data1) {
    	data  = data1;
    }
    public void setad (boolean data1) {
    	isAdd  = data1;
    }
    public boolean getadd () {
        return isAdd ;
    }
}
