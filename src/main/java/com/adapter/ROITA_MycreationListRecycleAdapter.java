/*
 * Lists the user's created videos in a RecyclerView. Each row shows the video's name and a rounded
 * thumbnail, opens the video through the activity, and offers delete after a confirmation dialog
 * and share through the system chooser. Two lists hold the same video objects: videoList is the
 * full set and searchList holds the rows shown, which filter rebuilds from videoList; every
 * position passed to binding indexes searchList. A confirmed delete removes the file, its
 * MediaStore row and the entry from both lists and from the activity's static videoDataList.
 * Sharing builds a FileProvider content URI from Android M up and a file URI below.
 */
package com.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.model.ROITA_VideoData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import galvitra.videocompressor.fastcompressvideo.R;
import galvitra.videocompressor.fastcompressvideo.ROITA_MyCreationActivity;

public class ROITA_MycreationListRecycleAdapter extends RecyclerView.Adapter<ROITA_MainViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Both lists are filled with addAll in the constructor, so filtering never changes the list
     * the caller passed in.
     */
    ArrayList<ROITA_VideoData> videoList = new ArrayList<>();
    ArrayList<ROITA_VideoData> searchList = new ArrayList<>();
    ImageLoader imgLoader;

    public ROITA_MycreationListRecycleAdapter(Context context, ArrayList<ROITA_VideoData> videoList, ImageLoader imgLoader) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.videoList.addAll(videoList);
        this.searchList.addAll(videoList);
        this.imgLoader = imgLoader;

    }

    /**
     * Removes the row from searchList only, so videoList still has it and the next filter call
     * shows it again.
     */
    public void delete(int position) {
        searchList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ROITA_MainViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Passing the parent with attach set to false applies the row root's layout attributes and
        // leaves attachment to RecyclerView.
        View view = inflater.inflate(R.layout.roita_row_my_video_recycle, parent, false);

        return new ROITA_MainViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ROITA_MainViewHolder mainViewHolder, final int position) {

        mainViewHolder.videoName.setText(searchList.get(position).getVideoName());


        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.videothumb_images)
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.videothumb_images)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .delayBeforeLoading(100)
                .displayer(new RoundedBitmapDisplayer(25))
                .build();

        String videoThumbUri = searchList.get(position).getVideoThumbUri();
        imgLoader.displayImage(videoThumbUri , mainViewHolder.img_thumbnail,options);


        // Uses the position captured at bind time, turned into the video's index in the activity's
        // list, which a search leaves whole. The context must be a ROITA_MyCreationActivity, or the
        // cast throws ClassCastException.
        mainViewHolder.ll_background.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((ROITA_MyCreationActivity)context).callIntent(ROITA_MyCreationActivity.videoDataList.indexOf(searchList.get(position)));
            }
        });

        mainViewHolder.btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                // delete from storage device
                                File fdelete = new File(searchList.get(position).getvideoPath());
                                // Deletes the file, then the MediaStore row whose DATA column
                                // equals its path, so other apps stop listing it. A file that
                                // stays on storage keeps its row.
                                try{
                                    // delete() returns false both when removal fails and when the
                                    // file is already gone. Only a failed removal keeps exists()
                                    // true, and the break then leaves the switch with every list
                                    // unchanged.
                                    if (!fdelete.delete() && fdelete.exists()) break;
                                    // The path is bound to the ? placeholder, so characters in it
                                    // are not parsed as part of the selection.
                                    context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                            MediaStore.Video.Media.DATA + " =?",
                                            new String[] { searchList.get(position).getvideoPath() });
                                }catch (Exception e){
                                }

                                // delete from arraylist, and the same video from the full list
                                // and the activity's static list, whatever a search shows
                                ROITA_VideoData deleted = searchList.remove(position);
                                // remove(Object) drops the first element equal to the deleted
                                // video from each list, so the full list matches whatever row was
                                // shown.
                                videoList.remove(deleted);
                                ROITA_MyCreationActivity.videoDataList.remove(deleted);
                                // Rebinding every row gives each click listener its new position,
                                // since each listener captures the position from its own bind.
                                notifyDataSetChanged();

                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //close dialog
                                break;
                        }
                    }
                };

                // The dialog uses the clicked view's context, and one button listener serves both
                // answers by switching on which.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage("Delete this video?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();

            }
        });

        mainViewHolder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File fShare = new File(searchList.get(position).getvideoPath());

                // From Android M up, the file is shared as a content URI from FileProvider, whose
                // authority string must match a provider declared for the app; older versions send
                // a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);

                    Uri uri = FileProvider.getUriForFile(context, "galvitra.videocompressor.fastcompressvideo.provider", fShare);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    context.startActivity(Intent.createChooser(shareIntent, "Share video using"));
                } else {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);

                    Uri uri = Uri.fromFile(fShare);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    //trigger chooser of app...
                    context.startActivity(Intent.createChooser(shareIntent, "Share video using"));
                }
            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {

        // Counts only the shown rows, so after a filter, positions run from 0 to the number of
        // matches minus one.
        return searchList.size();
    }

    /**
     * Rebuilds searchList from videoList by case-insensitive substring match in the default
     * locale, and empty text restores every video. For example, "Clip" becomes "clip" and matches
     * "My_Clip" but not "video1". A null argument throws NullPointerException at toLowerCase.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        searchList.clear();
        if (charText.length() == 0) {
            searchList.addAll(videoList);
        } else {
            for (ROITA_VideoData video : videoList) {
                if (video.getVideoName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    searchList.add(video);
                }
            }
        }
        notifyDataSetChanged();
    }

}
