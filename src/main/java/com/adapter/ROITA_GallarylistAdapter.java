/*
 * Fills an AdapterView with one row per photo album. Each row shows the album's bucket name, its
 * total count and a rounded thumbnail that Universal Image Loader loads from the album's URI.
 * getView inflates a row only when no recycled view is passed in, keeps the row's child views in a
 * Holder stored as the view's tag, and rebinds text and image on every call. The album list is
 * held by reference, so the count follows whatever the caller puts in it.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.ROITA_GalleryPhotoAlbum;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import galvitra.videocompressor.fastcompressvideo.R;

public class ROITA_GallarylistAdapter extends BaseAdapter {

    Context context;
    ArrayList<ROITA_GalleryPhotoAlbum> arrayList;
    LayoutInflater inflater = null;
    ImageLoader imageLoader;
    final int THUMBSIZE = 128;

    public ROITA_GallarylistAdapter(Context context, ArrayList<ROITA_GalleryPhotoAlbum> albums, ImageLoader imageLoader) {
        this.context = context;
        this.arrayList = albums;
        this.imageLoader = imageLoader;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the album, so callers must index the album
        // list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = new Holder();

        // Only a freshly inflated row has its views looked up here; a recycled row must carry the
        // Holder set below in its tag, or the cast in the else branch fails.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.roita_row_selectlist, null);

            holder.textViewTitle = (TextView) convertView.findViewById(R.id.textViewList);
            holder.textViewTotal = (TextView) convertView.findViewById(R.id.textViewTotal);
            holder.imageViewTitle = (ImageView) convertView.findViewById(R.id.imageViewTitle);
            holder.layList2 = (LinearLayout) convertView.findViewById(R.id.layList2);
            holder.ll_addview = (LinearLayout) convertView.findViewById(R.id.ll_add);
            holder.ll_contentview = (LinearLayout) convertView.findViewById(R.id.ll_content);
            convertView.setTag(holder);
        } else {

            holder = (Holder) convertView.getTag();
        }

        holder.textViewTitle.setText(arrayList.get(position).getbucket());
        // Appending an empty string passes a String to setText, since an int would be taken as a
        // string resource ID.
        holder.textViewTotal.setText(arrayList.get(position).getTotalCount() + "");

        // Resetting the view and showing transparent while loading keep a recycled row from
        // showing the previous album's thumbnail. Empty or failed URIs get the default drawable,
        // and RGB_565 decodes at two bytes a pixel with no alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(25))
                .showImageOnLoading(android.R.color.transparent)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.videothumb_images)
                .showImageOnFail(R.drawable.videothumb_images)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        imageLoader.displayImage(arrayList.get(position).getUri(), holder.imageViewTitle, options);

        // Set on every bind so a recycled row always shows the content layout and hides the ll_add
        // one.
        holder.ll_contentview.setVisibility(View.VISIBLE);
        holder.ll_addview.setVisibility(View.GONE);

        return convertView;
    }

    public class Holder {
        TextView textViewTitle, textViewTotal;
        ImageView imageViewTitle;
        LinearLayout layList2, ll_addview, ll_contentview;
    }

}
