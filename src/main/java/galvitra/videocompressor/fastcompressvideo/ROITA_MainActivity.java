/*
 * Start screen of the app. onCreate asks for storage and network permissions when any is missing,
 * wires the start and my-creation buttons to the album list and saved-videos screens, and creates
 * the app's folder on external storage. It also sets up a drop-down popup with share, rate,
 * more-apps and privacy policy entries. The options menu offers rate, share and more apps, each
 * only when a network is connected, and button sizes are scaled from a 1080 by 1920 reference
 * layout.
 */
package galvitra.videocompressor.fastcompressvideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.utils.ROITA_Utils;

import java.io.File;

@SuppressLint("NewApi")
public class ROITA_MainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * Checked together; if any one is missing, all four are requested in one call.
     */
    String[] PERMISSIONS = {
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    String folderPath = null;
    ImageView btn_start,btn_mycreation,btnMore;
    ImageLoader imageLoader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.roita_activity_new_main);
        // requestPermissions returns at once and the answer arrives later, so the code below runs
        // before the user responds.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
        // Must follow setContentView, since it looks up the buttons and setLayout resizes them.
        findViewId();
        createDir();
        btnMore=(ImageView)findViewById(R.id.btnMore);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                final PopupWindow pwindow = new PopupWindow();
                // A background drawable, together with setOutsideTouchable below, lets the popup
                // close on touches outside it.
                pwindow.setBackgroundDrawable(new BitmapDrawable());
                final View popupView = inflater.inflate(R.layout.roita_more_layout, null);
                pwindow.setContentView(popupView);
                LinearLayout setting_layout = (LinearLayout) popupView.findViewById(R.id.llSetting);
                LinearLayout rate_layout = (LinearLayout) popupView.findViewById(R.id.llRate);
                LinearLayout more_layout = (LinearLayout) popupView.findViewById(R.id.llMore);
                LinearLayout privacy_layout = (LinearLayout) popupView.findViewById(R.id.lyPrivacyPolicy);
                // This entry sends a plain-text share of the app name and a store link through a
                // chooser, then closes the popup.
                setting_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT,"Try this awesome application "+getResources().getString(R.string.app_name)+" .click the link to download now http://play.google.com/store/apps/details?id="+getPackageName());
                        startActivity(Intent.createChooser(sendIntent, "Share using"));
                        pwindow.dismiss();
                    }
                });
                rate_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pwindow.dismiss();
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                    }
                });
                more_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the address stored in R.string.more; this entry leaves the popup
                        // open.
                        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more)));
                        startActivity(intent);
                    }
                });
                privacy_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pwindow.dismiss();
                        Intent intent=new Intent(getApplicationContext(),ROITA_PrivacyPolicy.class);
                        startActivity(intent);
                    }
                });
                pwindow.setFocusable(true);
                // The popup was created without a size, so both dimensions wrap the inflated
                // content.
                pwindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                pwindow.setOutsideTouchable(true);
                // Shown below the button, shifted 20 px down.
                pwindow.showAsDropDown(v, 0, 20);
            }
        });

    }
    /**
     * Assigns the two main buttons and sets their click targets. It calls setLayout last because
     * setLayout needs both buttons assigned.
     */
    void findViewId()
    {
        btn_start=(ImageView)findViewById(R.id.btn_start);
        btn_mycreation=(ImageView)findViewById(R.id.btn_mycreation);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),ROITA_GallaryListActivity.class);
                startActivity(intent);
            }
        });
        btn_mycreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),ROITA_MyCreationActivity.class);
                startActivity(intent);
            }
        });

        setLayout();
    }

    /**
     * Computes the folder path once and creates the folder with any missing parents; an existing
     * folder is left as it is.
     */
    void createDir() {
        if (folderPath == null) {
            folderPath = ROITA_Utils.getPath(getApplicationContext());
        }
        File gallery_files_directory = new File(folderPath);
        if (!gallery_files_directory.exists()) {
            gallery_files_directory.mkdirs();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // action_gift has no action. The other items act only when connected, and every branch
        // falls through to the superclass result.
        if (id == R.id.action_gift) {

        } else if (id == R.id.action_rateus) {
            if (ROITA_Utils.isInternetConnected(ROITA_MainActivity.this)) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
        } else if (id == R.id.action_tellus) {
            if (ROITA_Utils.isInternetConnected(ROITA_MainActivity.this)) {
                // Any exception from starting the chooser is caught and ignored.
                try {

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, " Download App from https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Share Application"));
                } catch (Exception e) {

                }
            }
        } else if (id == R.id.action_more) {
            if (ROITA_Utils.isInternetConnected(ROITA_MainActivity.this)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more)));
                startActivity(intent);
            }
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Below Android M it returns true, since permissions are granted at install. It also returns
     * true for a null context or array, and otherwise returns false at the first permission not
     * granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }


        return true;
    }
    void setLayout() {


        // Width is 700/1080 of the screen and height is 170/1920. Multiplying before dividing
        // keeps integer math from rounding the ratio to 0, so a 720 by 1280 screen gives 466 by
        // 113 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 700 / 1080,
                getResources().getDisplayMetrics().heightPixels * 170 / 1920);
        params.gravity = Gravity.CENTER;
       btn_start.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 700 / 1080,
                getResources().getDisplayMetrics().heightPixels * 170 / 1920);
        params1.gravity = Gravity.CENTER;
        // Raw pixels rather than dp, so the gap is physically smaller on denser screens.
        params1.topMargin=60;
        btn_mycreation.setLayoutParams(params1);
    }

}
