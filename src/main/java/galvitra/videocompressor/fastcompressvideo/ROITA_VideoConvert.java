/*
 * Lets the user trim a video between two thumbs on a slice seek bar, preview that range, and
 * re-encode it with an ffmpeg executable at one of three quality levels. onCreate reads the
 * video's name, paths and byte size from the intent extras and wires up the quality buttons and
 * the done actions. initVideoView then ties the seek bar to the prepared player. The seek bar
 * listener keeps the chosen range in startVTime and endVTime, which CompressVideoTask turns into
 * whole-second -ss and -t arguments for ffmpeg. StateObserver polls playback every 50 ms so the
 * preview stops at the right thumb, and after a successful encode the output goes to the media
 * scanner and to ROITA_PlayVideo.
 */
package galvitra.videocompressor.fastcompressvideo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.model.ROITA_VideoPlayerState;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ROITA_VideoConvert extends AppCompatActivity
{
	private Toolbar mToolbar;

	ImageView im1_low;
	ImageView im2_medium;
	ImageView im3_high;
	private MenuItem mDoneAction;
	private boolean isSearchOpened = false;
	private EditText edtSeach;

	public static Cursor ecursor;
	RecyclerView mRecyclerView;
	RecyclerView.Adapter mAdapter;
	RecyclerView.LayoutManager mLayoutManager;

	Button btnGo;
	Bundle extras;

	/**
	 * File extension taken from the original name and reused for the output file, so ffmpeg writes
	 * the same kind of container as the input's extension names.
	 */
	String File_Format;
	/**
	 * Original size as the decimal byte count string from the "size" extra; it is passed on
	 * unchanged as "osize".
	 */
	String File_Size;
	ProgressDialog pd = null;

	public static ImageLoader imgLoader;
	TextView video_size;

	ImageView btnBack;
	ImageView ivScreen;
	ImageView btnDone;
	private VideoView videoView;
	Button btnPlayVideo;
	VideoView videoview;
	String File_Original_Name;
	String Custom_File_name;
	/**
	 * Input file given to ffmpeg, from the "original_path" extra; the preview instead plays the
	 * "path" extra stored in videoPlayerState.
	 */
	String videoPath = "";

	/**
	 * Trim range in milliseconds, written by the seek bar listener from the two thumb positions
	 * and read by CompressVideoTask.
	 */
	int startVTime=0;
	int endVTime =0;

	int rangeVideo=0;
	/**
	 * x264 CRF value set by CompressVideoTask from Selected_Compressor; a lower value keeps more
	 * quality and gives a larger file.
	 */
	int quality=0;
	private ROITA_VideoPlayerState videoPlayerState =new ROITA_VideoPlayerState();
	TextView tvStartVideo;
	View videoControlBtn;
	RelativeLayout flVideoView;
	SeekBar seekVideo;
	TextView tvEndVideo;
	ROITA_VideoSliceSeekBarH videoSliceSeekBar;
	/**
	 * Mirrors the play/pause button icon; the playback decisions in performVideoViewClick and
	 * StateObserver use videoView.isPlaying() instead.
	 */
	Boolean playing = false;
	Handler handler = new Handler();
	private TextView textViewLeft, textViewRight;
	/**
	 * Quality level name, one of "Low", "Medium" or "High" once onCreate has run; it picks the CRF
	 * and also appears in the output file name.
	 */
	String Selected_Compressor="";
	TextView song_name;

    boolean isPlay=false;
	
	int duration =0;
    String startTime = "00";
	String endTime = "";
	String snaptime;

	String compressedVideoPath;
	String compressedVideoName;
	FrameLayout flContainer;
	private StateObserver videoStateObserver = new StateObserver();
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature has to run before setContentView, so the title bar is removed
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.roita_activity_video_convert_new);

		// A failure to load the ffmpeg binary only shows a toast and does not block the rest of
		// the screen setup.
		loadLibrary();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		extras = getIntent().getExtras();
		flContainer = (FrameLayout)findViewById(R.id.flContainer);

		textViewLeft = (TextView) findViewById(R.id.left_pointer);
		textViewRight = (TextView) findViewById(R.id.right_pointer);
		im1_low = (ImageView) findViewById(R.id.im1_low);
		im2_medium = (ImageView) findViewById(R.id.im2_medium);
		im3_high = (ImageView) findViewById(R.id.im3_high);
		// Medium is preselected; each of the three click listeners below sets the name and swaps
		// all three backgrounds so exactly one button looks pressed.
		Selected_Compressor="Medium";
		im1_low.setBackgroundResource(R.drawable.low_unpress);
		im2_medium.setBackgroundResource(R.drawable.medium_press);
		im3_high.setBackgroundResource(R.drawable.high_unpress);
		video_size=(TextView) findViewById(R.id.video_size);


		im1_low.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Selected_Compressor="Low";
				im1_low.setBackgroundResource(R.drawable.low_press);
				im2_medium.setBackgroundResource(R.drawable.medium_unpress);
				im3_high.setBackgroundResource(R.drawable.high_unpress);
			}
		});
		im2_medium.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Selected_Compressor="Medium";
				im1_low.setBackgroundResource(R.drawable.low_unpress);
				im2_medium.setBackgroundResource(R.drawable.medium_press);
				im3_high.setBackgroundResource(R.drawable.high_unpress);
			}
		});
		im3_high.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Selected_Compressor="High";
				im1_low.setBackgroundResource(R.drawable.low_unpress);
				im2_medium.setBackgroundResource(R.drawable.medium_unpress);
				im3_high.setBackgroundResource(R.drawable.high_press);
			}
		});

		song_name = (TextView) findViewById(R.id.song_name);
		videoControlBtn = findViewById(R.id.buttonply);
		videoSliceSeekBar = (ROITA_VideoSliceSeekBarH) findViewById(R.id.seek_bar);


		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);


		// A player state retained across a configuration change takes priority. In that case the
		// extras are not read, so the name, format and size fields stay unset and only the
		// restored filename drives the preview.
		final Object data = getLastNonConfigurationInstance();
		if (data != null)
		{
			videoPlayerState = (ROITA_VideoPlayerState) data;
		} else if (extras != null)
		{
			File_Original_Name = extras.getString("name");
			song_name.setText(File_Original_Name);
			videoPath = extras.getString("original_path");
			videoPlayerState.setFilename(extras.getString("path"));
			// Split at the last dot, so "a.b.mp4" gives name "a.b" and format "mp4". A name without
			// a dot is kept whole and written as mp4.
			String[] OriginalName = File_Original_Name.split("\\.(?=[^.]*$)");

			Custom_File_name = OriginalName[0];
			File_Format = OriginalName.length > 1 ? OriginalName[1] : "mp4";
			Log.e("", "==File Size" + extras.getString("size"));
			// The "size" extra must be a decimal byte count, because Long.parseLong below throws
			// NumberFormatException for anything else, including a missing extra.
			File_Size = extras.getString("size");
			// Size in MB rounded to one decimal place
			float roundOff = (float) Math.round(Long.parseLong(File_Size) / 1048576f * 10) / 10;
			// Worked example: 3500000 bytes is 3.338 MB; times 10 is 33.38, which rounds to 33,
			// and dividing by 10 shows "3.3MB".
			video_size.setText(roundOff + "MB");
		}
		videoView = (VideoView) findViewById(R.id.videoView1);
		// Touching the video consumes the event and only pauses. The StateObserver's next tick
		// then sees playback stopped and clears the progress thumb and the slice block.
		videoView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				videoControlBtn.setVisibility(View.VISIBLE);
				if(playing==true){
					videoView.pause();
					playing=false;
					videoControlBtn.setBackgroundResource(R.drawable.play);
					videoControlBtn.setVisibility(View.VISIBLE);
				}
				return true;
			}
		});



		btnBack = (ImageView)findViewById(R.id.btnBack);
		btnDone = (ImageView)findViewById(R.id.btnDone);



		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Checks the quality choice before compressing; onOptionsItemSelected repeats the
				// same steps for the menu's done item.
				if(Selected_Compressor.equals("")){
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which)
						{

						}
					};
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ROITA_VideoConvert.this);
					builder.setMessage("Please Select Quality .")
							.setPositiveButton("OK", dialogClickListener)
							.show();
				}else{
					// The preview is paused and the play icon shown so the video does not keep
					// running behind the progress dialog.
					if(videoView!=null){

						if(videoView.isPlaying()){
							videoView.pause();
							videoControlBtn.setBackgroundResource(R.drawable.play);
							videoControlBtn.setVisibility(View.VISIBLE);
						}
					}
					if(videoView.isPlaying()){
						videoView.pause();
					}

					// Each tap starts a new task; the non-cancelable progress dialog from
					// onPreExecute covers the screen while it runs.
					new CompressVideoTask().execute();
				}

			}
		});

		initVideoView();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.process_menu, menu);
		return true;
	}



	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Keeps a reference to the done item each time the menu is prepared.
		mDoneAction = menu.findItem(R.id.action_done);
		return super.onPrepareOptionsMenu(menu);
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();

		// Same flow as the btnDone click listener in onCreate.
		if (id == R.id.action_done) {

			if(Selected_Compressor.equals("")){
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which)
					{

					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ROITA_VideoConvert.this);
				builder.setMessage("Please Select Quality .")
						.setPositiveButton("OK", dialogClickListener)
						.show();
			}else{
				if(videoView!=null){

					if(videoView.isPlaying()){
						videoView.pause();
						videoControlBtn.setBackgroundResource(R.drawable.play);
						videoControlBtn.setVisibility(View.VISIBLE);
					}
				}
				if(videoView.isPlaying()){
					videoView.pause();
				}

				new CompressVideoTask().execute();
			}


			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	private void initVideoView() {
		// The preview plays the "path" extra or the restored filename, which may differ from
		// videoPath, the ffmpeg input.
		videoView.setVideoPath(videoPlayerState.getFilename());
		videoView.seekTo( 200);
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// The listener is installed only once the player is prepared, because the seek bar
				// range depends on the media duration.
				videoSliceSeekBar.setSeekBarChangeListener(new ROITA_VideoSliceSeekBarH.SeekBarChangeListener() {
					@Override
					public void SeekBarValueChanged(int leftThumb, int rightThumb) {
						// The video follows the slider only while the left thumb is being moved.
						if(videoSliceSeekBar.getSelectedThumb() == ROITA_VideoSliceSeekBarH.LEFT_THUMB){
							videoView.seekTo(videoSliceSeekBar.getLeftProgress());
						}
						textViewLeft.setText(formatTimeUnit(leftThumb));
						textViewRight.setText(formatTimeUnit(rightThumb));

						startTime = getTimeForTrackFormat(leftThumb, true);
						videoPlayerState.setStart(leftThumb);
						endTime = getTimeForTrackFormat(rightThumb, true);
						videoPlayerState.setStop(rightThumb);

						startVTime=leftThumb;
						endVTime=rightThumb;
					}
				});
				// Starts with the whole video selected: the maximum and the right thumb at the
				// duration in milliseconds, and the left thumb at 0.
				endTime = getTimeForTrackFormat(mp.getDuration(), true);
				videoSliceSeekBar.setMaxValue(mp.getDuration());
				videoSliceSeekBar.setLeftProgress(0);
				videoSliceSeekBar.setRightProgress(mp.getDuration());
				videoView.seekTo(100);
				// The button first flips the icon and the flag, then performVideoViewClick pauses
				// or starts based on the player's real state.
				videoControlBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {


						if(playing==false){
							videoControlBtn.setBackgroundResource(R.drawable.pause);
							playing=true;
						}else{
							videoControlBtn.setBackgroundResource(R.drawable.play);
							videoControlBtn.setVisibility(View.VISIBLE);
							playing=false;
						}
						performVideoViewClick();
					}
				});
			}
		});

		// Runs before the player is prepared; the onPrepared callback above overwrites endTime
		// with the prepared player's duration.
		endTime = getTimeForTrackFormat(videoView.getDuration(), true);

	}

	/**
	 * Builds H:MM:SS, zero-padding hours and minutes when fullFormat is set. minutes counts total
	 * whole minutes and is reduced modulo 60 for display, while seconds is the remainder after
	 * those total minutes. Example: 3725000 ms gives hour 1, minutes 62 and seconds 5, so
	 * "01:02:05" in full format and "1:2:05" otherwise.
	 */
	public static String getTimeForTrackFormat(int timeInMills, boolean fullFormat) {
		final int hour = timeInMills / (60 * 60 * 1000);
		final int minutes = timeInMills / (60 * 1000);
		final int seconds = (timeInMills - minutes * 60 * 1000) / 1000;
		String time;
		time = ((fullFormat && hour < 10) ? "0" : "") + hour + ":";
		time += ((fullFormat && minutes % 60 < 10) ? "0" : "") + minutes % 60 + ":";
		time += (seconds < 10) ? "0" + seconds : seconds;
		return time;
	}

	@SuppressLint("NewApi")
	public static String formatTimeUnit(long millis) throws ParseException {
		// Minutes are not wrapped into hours: 125000 ms gives "02:05", and 3725000 ms gives
		// "62:05".
		return String.format("%02d:%02d",TimeUnit.MILLISECONDS.toMinutes(millis),TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

	}

	/**
	 * Starting always rewinds to the left thumb, draws the progress thumb there and begins polling
	 * so StateObserver can stop at the right thumb. Pausing unblocks the slice and removes the
	 * progress thumb.
	 */
	private void performVideoViewClick() {
		if (videoView.isPlaying()) {
			videoView.pause();
			videoSliceSeekBar.setSliceBlocked(false);
			videoSliceSeekBar.removeVideoStatusThumb();
		} else {
			videoView.seekTo(videoSliceSeekBar.getLeftProgress());
			videoView.start();
			videoSliceSeekBar.videoPlayingProgress(videoSliceSeekBar.getLeftProgress());
			videoStateObserver.startVideoProgressObserving();
		}
	}

	@SuppressLint("HandlerLeak")
	private class StateObserver extends Handler {
		/**
		 * Set when a message is sent and cleared when it is handled, so start calls made between
		 * those two points add no extra message.
		 */
		private boolean alreadyStarted = false;
		private Runnable observerWork = new Runnable() {
			@Override
			public void run() {
				startVideoProgressObserving();
			}
		};

		private void startVideoProgressObserving() {
			if (!alreadyStarted) {
				alreadyStarted = true;
				sendEmptyMessage(0);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			alreadyStarted = false;
			videoSliceSeekBar.videoPlayingProgress(videoView.getCurrentPosition());
			// Continues only while the player runs and has not reached the right thumb. For
			// example, with the right thumb at 30000 ms, a position of 30040 ms pauses the video
			// and resets the icon and the flag.
			if (videoView.isPlaying() &&
					videoView.getCurrentPosition() < videoSliceSeekBar.getRightProgress()) {
				postDelayed(observerWork, 50);
			} else {
				if (videoView.isPlaying()) {
					videoView.pause();
					videoControlBtn.setBackgroundResource(R.drawable.play);
					playing=false;
				}

				videoSliceSeekBar.setSliceBlocked(false);
				videoSliceSeekBar.removeVideoStatusThumb();
			}
		}
	}

	/**
	 * Finds the largest power of the unit not above bytes with a logarithm and prints one decimal
	 * in the default locale. Values below the unit come back as plain bytes. Example with si: 1500
	 * gives exp 1, prefix k, "1.5 kB". Without si: 2000000 gives exp 2, prefix Mi, "1.9 MiB".
	 */
	public static String humanReadableByteCount(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit) return bytes + " B";
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}

	/**
	 * Runs the ffmpeg re-encode off the UI thread; onPreExecute and onPostExecute run on the UI
	 * thread and own the progress dialog.
	 */
	class CompressVideoTask extends AsyncTask<Void, Void, Boolean>
	{
		String outputpath;
	    @Override
	    protected void onPreExecute() {

            pd = new ProgressDialog(ROITA_VideoConvert.this);
	        pd.setMessage("Please wait , it will take time to compressing video ....");
	        pd.setCancelable(false);
	        pd.show();
	        Log.e("", "Click On Progressbar");


	    }
	    @Override
	    protected Boolean doInBackground(Void... params) {

			Log.e("", "Click On Background");
			// Thumb positions are cut to whole seconds before subtracting: startVTime 12345 and
			// endVTime 30999 give -ss 12 and -t 18.
			String startSeconds = (startVTime / 1000) + "";
			String durationSeconds = ((endVTime / 1000) - (startVTime / 1000)) + "";

			Log.e("", "===Selected Compressor " + Selected_Compressor);

			Log.e("", "===Start Time" + startSeconds);
			Log.e("", "===Start Duration " + durationSeconds);

			// If no level name matches, quality keeps its previous value, which is 0 before the
			// first run.
			if(Selected_Compressor.equalsIgnoreCase("High")){
				quality=20;
			}else if(Selected_Compressor.equalsIgnoreCase("Medium")){
				quality=25;
			}else if(Selected_Compressor.equalsIgnoreCase("Low")){
				quality=29;
			}

			// Output goes to the app folder on external storage, named from the base name, the
			// level and the original extension. For example, "trip.clip.mov" at Medium becomes
			// "trip.clip_Compressed_Medium.mov", and -y lets ffmpeg overwrite an earlier file of
			// that name.
			outputpath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.foldername)+"/"+Custom_File_name+"_Compressed_"+ Selected_Compressor +"." +File_Format;
			compressedVideoPath = outputpath;
			compressedVideoName = File_Original_Name+"_MP3";
			Log.e("", "File :::: Start Time " + startSeconds);
			Log.e("", "File :::: Input Path " + videoPath);
			Log.e("", "File :::: Duration Time" + durationSeconds);
			Log.e("", "File :::: OutPut Path" + outputpath);


			// Runs the ffmpeg executable directly: video is re-encoded with libx264 at the chosen
			// CRF and the audio stream is copied unchanged. -ss and -t follow the input, so ffmpeg
			// decodes from the start and discards output before the start second.
			String[] command = {getFFmpeg(ROITA_VideoConvert.this),"-y","-i",videoPath,"-vcodec","libx264","-crf",""+quality,"-acodec","copy","-preset","veryfast","-ss",startSeconds,"-t",durationSeconds,outputpath};

			boolean compressed = false;
			try {
				Log.d("Command", command.toString());
				Process process = null;
				try {
					// Merging stderr into stdout matters because ffmpeg writes its log to stderr;
					// one read loop then drains everything.
					process = new ProcessBuilder(command).redirectErrorStream(true).start();
					// Read ffmpeg's output as it comes, so that a full pipe never stops it, and wait
					// until the ffmpeg process has exited
					byte[] output = new byte[4096];
					// read blocks until data arrives or the stream ends. After the end of the
					// stream, the loop keeps checking isProcessCompleted until the process has
					// exited, so exitValue below does not throw.
					while (process.getInputStream().read(output) != -1 || !isProcessCompleted(process)) {


					}
					// Success means exit status 0; any exception, such as the executable failing
					// to start, leaves compressed false.
					compressed = process.exitValue() == 0;
				} finally {
					// Runs even when reading throws, so the ffmpeg process is destroyed on every
					// path.
					destroyProcess(process);
				}

			} catch (Exception ignored) { }

	        // False when ffmpeg could not be started or exited with an error; onPostExecute then
	        // reports the failure.
	        return compressed;

	    }

	    @Override
		protected void onPostExecute(Boolean result) {
	    	// The dialog shown in onPreExecute is dismissed before either outcome is reported.
	    	pd.dismiss();
			if (!result) {
				Toast.makeText(ROITA_VideoConvert.this, "Video compression failed", Toast.LENGTH_LONG).show();
				return;
			}
			Log.e("","Click On post");
			// Lets the media scanner index the new file so other apps can find it; the callback
			// only logs.
			MediaScannerConnection.scanFile(ROITA_VideoConvert.this, new String[] { compressedVideoPath }, null, new MediaScannerConnection.OnScanCompletedListener() {
				@Override
				public void onScanCompleted(String path, Uri uri) {

					Log.e("", "update ...........image..path" + path);

				}
			});

	    	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    switch (which)
                    {
                        case DialogInterface.BUTTON_POSITIVE:
							File myFile = new File(compressedVideoPath);
							Log.e("","Length"+myFile.length());
							Log.e("","Size converted Length"+humanReadableByteCount(myFile.length(), true));

							// Hands the result to the player screen. "osize" is the raw byte count
							// string, while "csize" is already formatted text such as "1.5 MB" for
							// 1500000 bytes.
							Intent intent = new Intent(ROITA_VideoConvert.this, ROITA_PlayVideo.class);
							Bundle b = new Bundle();
							b.putString("path", compressedVideoPath);
							b.putString("original_path", compressedVideoPath);
							b.putString("name", compressedVideoName);
							b.putString("activity", "vconvert");
							b.putString("osize", File_Size);
							b.putString("csize", humanReadableByteCount(myFile.length(), true));
							intent.putExtras(b);
							intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							startActivity(intent);
							finish();
							System.exit(0);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };


			AlertDialog.Builder builder = new AlertDialog.Builder(
					ROITA_VideoConvert.this);
			builder.setMessage(" Video Compressed  Successfully !")
					.setPositiveButton("OK", dialogClickListener)

					.show();


	    }
	}
	/**
	 * Gets the FFmpeg library instance and asks it to load its binary. A not-supported exception
	 * and the onFailure callback show the same toast, and the other callbacks do nothing.
	 */
	private void loadLibrary()
    {

        FFmpeg ffmpeg = FFmpeg.getInstance(this);

        try
        {

            ffmpeg.loadBinary(new LoadBinaryResponseHandler()
            {

                @Override
                public void onStart()
                {
                }

                @Override
                public void onFailure()
                {
                    Toast.makeText(ROITA_VideoConvert.this, "ffmpeg could not be loaded on this device", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess()
                {
                }

                @Override
                public void onFinish()
                {
                }
            });
        }
        catch (FFmpegNotSupportedException e)
        {
            Toast.makeText(this, "ffmpeg could not be loaded on this device", Toast.LENGTH_LONG).show();
        }

    }
	public void destroyProcess(Process process) {
		if (process != null) {
			process.destroy();
		}
	}

	/**
	 * Process.exitValue throws IllegalThreadStateException while the process runs, so a normal
	 * return means it has finished; a null process counts as finished.
	 */
	public boolean isProcessCompleted(Process process) {
		if (process == null) {
			return true;
		}

		try {
			process.exitValue();
			return true;
		} catch (IllegalThreadStateException ignored) { }

		return false;
	}

	/**
	 * Path of the ffmpeg executable in the app's private files directory; it is the first element
	 * of the command in CompressVideoTask.
	 */
	public String getFFmpeg(Context context) {
		return context.getFilesDir().getAbsolutePath() + File.separator + "ffmpeg";
	}


}
