/*
 * Holder for one video entry. The three-argument constructor leaves Duration and size null, so
 * getVideoDuration and getsize return null for entries built that way.
 */
package com.model;

public class ROITA_VideoData {
	
	/**
	 * Fields are public as well as exposed through getters, so callers can change them after
	 * construction.
	 */
	public String videoName;
	public String VideoThumbUri;
	public String VideoPath; 
	public String Duration;
	public String size;
	
	public ROITA_VideoData(String videoName,String VideoThumbUri,String mVideoPath,String mDuration,String mVideo_size)
	{
		this.videoName = videoName;
		this.VideoThumbUri = VideoThumbUri;
		this.VideoPath = mVideoPath;
		this.Duration = mDuration;
		this.size = mVideo_size;
	}
	
	public ROITA_VideoData(String videoName,String VideoThumbUri,String mVideoPath)
	{
		this.videoName = videoName;
		this.VideoThumbUri = VideoThumbUri;
		this.VideoPath = mVideoPath;
	}
	public String getVideoName()
	{
		return videoName;
	}
	
	public String getvideoPath()
	{
		return VideoPath;
	}
	public String getVideoThumbUri()
	{
		return VideoThumbUri;
	}
	
	public String getVideoDuration()
	{
		return Duration;
	}

	public String getsize()
	{
		return size;
	}
	

}
