/*
 * Shows media objects as square grid cells, each with a rounded thumbnail that Universal Image
 * Loader loads from the object's video URI. getView inflates a new row on every call and never
 * reuses convertView, so the Holder only serves the current call. Each cell is sized to a third of
 * the screen width. getItem and getItemId both return the position.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.model.ROITA_MediaObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.utils.ROITA_Utils;

import java.util.ArrayList;

import galvitra.videocompressor.fastcompressvideo.R;

public class ROITA_GridPhotoAdapter extends BaseAdapter {

    Context context;
    /**
     * Public static MediaStore projections: the video thumbnail file path column and the video ID
     * column.
     */
    public static String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA};
    public static String[] mediaColumns = {MediaStore.Video.Media._ID};
    ArrayList<ROITA_MediaObject> arrayList;
    LayoutInflater inflater = null;
    String[] projection = {MediaStore.Images.Media._ID};//images

    ImageLoader imageLoader;

    public ROITA_GridPhotoAdapter(Context context, ArrayList<ROITA_MediaObject> mediaObjects, ImageLoader imageLoader) {
        this.context = context;
        this.arrayList = mediaObjects;
        this.imageLoader = imageLoader;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = new Holder();

        View rowView = inflater.inflate(R.layout.roita_row_selectphoto, null);

        holder.imageViewCategory = (ImageView) rowView.findViewById(R.id.imageViewCategory);
        holder.fl_container = (FrameLayout) rowView.findViewById(R.id.fl_container);

        // Integer division: a 1080 px screen gives 360 px cells, and 1081 px also gives 360; the 2
        // px margins lie outside that size.
        int divideScreen = ROITA_Utils.getScreenWidth() / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(divideScreen, divideScreen);
        params.setMargins(2,2,2,2);

        holder.fl_container.setLayoutParams(params);

        // IN_SAMPLE_POWER_OF_2 downsamples by a power of two while decoding, and ARGB_8888 keeps
        // four bytes a pixel with alpha; empty or failed URIs show the default drawable.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.videothumb_images)
                .showImageOnFail(R.drawable.videothumb_images)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new RoundedBitmapDisplayer(25))
                .build();

        // The URI string is passed unchanged, and the loader picks how to fetch it from its
        // scheme.
        imageLoader.displayImage(arrayList.get(position).getvideouri(), holder.imageViewCategory, options);

        return rowView;
    }

    public class Holder {
        ImageView imageViewCategory;
        FrameLayout fl_container;
    }
}
