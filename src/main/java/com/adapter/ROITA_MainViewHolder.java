/*
 * Holds the views of one created-video row: its name, thumbnail, background container and delete
 * and share buttons, all found once when the row is built.
 */
package com.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galvitra.videocompressor.fastcompressvideo.R;

public class ROITA_MainViewHolder extends RecyclerView.ViewHolder {

    TextView videoName;
    ImageView img_thumbnail,btn_share;
    ImageView btn_del;
    LinearLayout ll_background;

    public ROITA_MainViewHolder(View itemView, int viewType) {
        super(itemView);

        videoName = (TextView)itemView.findViewById(R.id.tv_videoName);
        img_thumbnail = (ImageView)itemView.findViewById(R.id.img_thumbnail);
        ll_background = (LinearLayout)itemView.findViewById(R.id.ll_background);
        // The layout must define both buttons as ImageButton or these casts throw; they are kept
        // in ImageView fields, which ImageButton extends.
        btn_del = (ImageButton)itemView.findViewById(R.id.btn_del);
        btn_share = (ImageButton)itemView.findViewById(R.id.btn_share);

    }



}
