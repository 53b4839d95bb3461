/*
 * Runs the photo editing screen. It shows the image picked on the previous screen, fits it to the
 * editing area once the window first gains focus, and lets the user place a movable sticker or
 * preview a filter from the thumbnail list. Done flattens the editing area into a bitmap, pushes
 * it onto History and makes it currentBitmap. Undo steps back through History, save writes a
 * snapshot of the editing area to the shared Pictures folder, and share sends the last saved file.
 * The saved flag and savedCount link these steps: Done and undo clear saved, while a successful
 * write sets it and raises savedCount, which share and the close dialog check.
 */
package main.javafile.classes;

import andro.technologies.lion.selfiewithtiger.wallpapers.jungle.photoeditor.R;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selfie.ui.FilterThumbnailLoader;
import app.selfie.ui.StickerClickListener;

import com.zomato.photofilters.imageprocessors.Filter;

import photo.editor.core.callbacks.ThumbnailCallback;
import photo.editor.core.utils.AdsHelper;
import photo.editor.core.utils.MultiTouchListener;
import photo.editor.core.utils.SafeClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Acts as the callback for filter thumbnail taps and as the click listener for the done, save,
 * share and undo buttons, all of which onClick routes by view id.
 */
public class SelfieEditingActivity extends AppCompatActivity implements ThumbnailCallback, android.view.View.OnClickListener {
    static {
        // Loads the native library that the filter processors call into; it runs once, when the
        // class is initialized, before any Filter can be applied.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Done snapshots, oldest first; undo removes from the end, and after a Done or an undo the
     * last entry is the image on screen.
     */
    public ArrayList<Bitmap> History;
    /**
     * Base image that filter previews copy from; loadSelectedImage, the first fit in
     * onWindowFocusChanged and each Done snapshot set it.
     */
    public Bitmap currentBitmap;
    public Button effectsButton;
    public RelativeLayout effectsLayout;
    public Animation enterAnimation;
    public ImageView mainImage;
    public HorizontalScrollView mainScrollView;
    public Bitmap originalBitmap;
    /**
     * Last file that saveBitmap wrote; share sends this file.
     */
    public File outputFile;
    public RecyclerView recyclerView;
    /**
     * Number of successful saves; share and the close dialog act on saved work only when it is at
     * least one.
     */
    public int savedCount = 0;

    public int imageWidth, imageHeight, canvasWidth, canvasHeight; //to hold width and height of imageview bitmap and of the editing area
    public boolean sized = false;//set once the image has been fitted to the editing area
    public ImageView selectedImage;
    public Button tikstarsButton;
    public LinearLayout selectionLayout;
    /**
     * Sticker drawables; each sticker thumbnail's tag holds its index in this array.
     */
    public TypedArray starImages;

    public RelativeLayout rlImageEditing;
    public ImageView doneButton, shareButton, saveButton, change_backBtn;
    /**
     * True after a successful save until Done or undo clears it; while true, a second save is
     * refused.
     */
    public boolean saved = false;

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The outer switch handles undo and done; the inner one handles save and share, and any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.change_back:
                // Example: with History holding A, B and C, undo shows B and drops C, leaving A
                // and B, so the last entry is again the image on screen.
                if (History.size() > 1) {
                    mainImage.setImageBitmap(History.get(History.size() - 2));
                    History.remove(History.size() - 1);
                    saved = false;
                    return;
                } else if (History.size() == 1) {
                    History.remove(0);
                    loadSelectedImage();
                    hideControls();
                    return;
                } else {
                    // An empty History leaves nothing to undo, so only a hint dialog appears.
                    new android.app.AlertDialog.Builder(SelfieEditingActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Info").setMessage("Edit photo with stars and stickers! Thanks").setPositiveButton("Ok", null).show();
                    return;
                }
            case R.id.done:
                // The snapshot is taken before hideControls, so the sticker as placed is baked
                // into the new base image before its view is hidden.
                mainImage.setImageBitmap(captureView(rlImageEditing, true));
                hideControls();
                return;
            default:
                switch (v.getId()) {
                    case R.id.save:
                        // A second save is refused until a new edit or undo clears the saved flag.
                        if (saved) {
                            new AlertDialog.Builder(SelfieEditingActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Info").setMessage("You have already saved image!").setPositiveButton("Ok", null).show();
                            return;
                        } else {
                            // Nothing is written until the user confirms; the snapshot of the
                            // editing area is taken at that moment, not when the button is tapped.
                            new android.app.AlertDialog.Builder(SelfieEditingActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Save").setMessage("Are you sure you want to save it?\nIn " + getResources().getString(com.zomato.photofilters.R.string.app_name) + " folder.").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Below Android 6.0 the storage permission is granted at
                                    // install time. Otherwise a missing grant starts a request
                                    // with code 1, and onRequestPermissionsResult completes the
                                    // save.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        saveBitmap(captureEditingView());
                                    } else {
                                        ActivityCompat.requestPermissions(SelfieEditingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    }
                                }
                            }).setNegativeButton("No", null).show();
                            return;
                        }
                    case R.id.share:
                        // Sharing needs at least one successful save, because outputFile is only
                        // set by saveBitmap.
                        if (savedCount >= 1) {
                            // Builds a send intent with an image type, subject, text and stream.
                            // The chooser starts even if building the extras throws, because the
                            // catch only logs.
                            Intent intent = new Intent("android.intent.action.SEND");
                            try {
                                // The content URI comes from the app's FileProvider for the last
                                // saved file, so the receiving app reads it through the provider
                                // and not by file path.
                                Uri imageUri = FileProvider.getUriForFile(SelfieEditingActivity.this, "socialinfo.tech.provider", SelfieEditingActivity.this.outputFile);
                                String shareBody = "Take a " + SelfieEditingActivity.this.getResources().getString(com.zomato.photofilters.R.string.app_name) + " \nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id=" + SelfieEditingActivity.this.getPackageName();
                                intent.setType("image/*");
                                intent.putExtra("android.intent.extra.SUBJECT", SelfieEditingActivity.this.getResources().getString(com.zomato.photofilters.R.string.app_name));
                                intent.putExtra("android.intent.extra.TEXT", shareBody);
                                intent.putExtra("android.intent.extra.STREAM", imageUri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            startActivity(Intent.createChooser(intent, "Share Using: "));
                            SelfieEditingActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                            return;
                        }
                        // With no save yet there is no file to share, so only a hint is shown.
                        new android.app.AlertDialog.Builder(SelfieEditingActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Info").setMessage("Please edit and saved image then click on share!").setPositiveButton("Ok", null).show();
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Shows the tapped effect on a copy of currentBitmap; currentBitmap itself changes at the next
     * Done.
     */
    @Override
    public void onThumbnailClick(Filter filter) {
        // Working on a copy leaves currentBitmap untouched, so filters do not stack: tapping two
        // filters in a row shows only the second applied to the base image.
        mainImage.setImageBitmap(filter.processFilter(copyBitmap(currentBitmap)));
    }

    /**
     * Returns a mutable ARGB_8888 copy. Null input is returned as null, a throwing copy returns
     * the input bitmap itself, and Bitmap.copy returning null makes the result null.
     */
    public final Bitmap copyBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Ends a sticker session: stops and hides the done button, sets the sticker's translation to
     * 10 pixels past mainImage's on each axis, hides the sticker and clears saved so the image can
     * be saved again.
     */
    public final void hideControls() {
        doneButton.clearAnimation();
        doneButton.setVisibility(View.GONE);
        selectedImage.setTranslationX(mainImage.getTranslationX() + 10.0f);
        selectedImage.setTranslationY(mainImage.getTranslationY() + 10.0f);
        selectedImage.setVisibility(View.GONE);
        saved = false;
    }

    /**
     * Snapshots the view through its drawing cache; with addToHistory true the snapshot is also
     * pushed onto History and becomes currentBitmap.
     */
    public final Bitmap captureView(View view, boolean addToHistory) {
        // The drawing cache has to be enabled and built before getDrawingCache returns the view's
        // pixels.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        // The cached pixels are copied into a mutable bitmap before the cache is disabled, since
        // disabling it releases the cache.
        Bitmap copyBitmap = copyBitmap(Bitmap.createBitmap(view.getDrawingCache()));
        if (addToHistory) {
            History.add(copyBitmap);
            currentBitmap = copyBitmap;
        }
        view.setDrawingCacheEnabled(false);
        return copyBitmap;
    }

    /**
     * Snapshot used by save; unlike Done, it leaves History and currentBitmap unchanged.
     */
    public Bitmap captureEditingView() {
        return captureView(rlImageEditing, false);
    }

    /**
     * Writes the bitmap as a full-quality JPEG named IMG_<millis>.jpg under Pictures/<app name>;
     * outputFile, the counter, flag and success dialog change only when the write does not throw,
     * and a failure is shown instead.
     */
    public void saveBitmap(Bitmap bitmap) {
        // Folder path is the public Pictures directory plus the app name string; mkdirs runs only
        // when the folder is missing, and any later failure while writing falls into the catch and
        // its error dialog.
        File dir = new File(new StringBuilder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()).append("/").append(getResources().getString(com.zomato.photofilters.R.string.app_name)).toString());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp keeps file names distinct for saves made in different
        // milliseconds.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
            FileOutputStream ostream = new FileOutputStream(file);
            // Quality 100 is the top JPEG quality; the stream is flushed and closed before the
            // file is recorded as saved.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
            ostream.flush();
            ostream.close();
            // Reached only when writing did not throw, so after a failed save outputFile still
            // points at the previous saved file.
            outputFile = file;
            savedCount++;
            saved = true;
            new android.app.AlertDialog.Builder(SelfieEditingActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Success").setMessage("Image saved successfully!").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
            new android.app.AlertDialog.Builder(SelfieEditingActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Error").setMessage("Image could not be saved!").setPositiveButton("Ok", null).show();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_selfie_editing);
        // Initialization is skipped when AdsHelper already reports it done.
        if (!AdsHelper.initialized) {
            AdsHelper.initialize(this);
        }
        rlImageEditing = (RelativeLayout) findViewById(R.id.rlImageEditing);
        mainScrollView = (HorizontalScrollView) findViewById(R.id.mainHSV);
        selectionLayout = (LinearLayout) findViewById(R.id.llHSVSelection);
        starImages = getResources().obtainTypedArray(R.array.star_images);
        effectsLayout = (RelativeLayout) findViewById(R.id.rlEffects);
        recyclerView = (RecyclerView) findViewById(R.id.thumbnails);
        History = new ArrayList<>();
        selectedImage = (ImageView) findViewById(R.id.selectedImage);
        mainImage = (ImageView) findViewById(R.id.mainImage);
        // Needs mainImage found first, since it sets that view's bitmap and currentBitmap.
        loadSelectedImage();
        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_drop_button_a);
        enterAnimation.reset();
        // fillAfter keeps the animation's final state on the view once it ends.
        enterAnimation.setFillAfter(true);
        tikstarsButton = (Button) findViewById(R.id.btn_tikstars);
        // The two tab buttons switch between the sticker strip and the filter list; each shows one
        // and hides the other.
        tikstarsButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                SelfieEditingActivity.this.effectsLayout.setVisibility(View.GONE);
                SelfieEditingActivity.this.mainScrollView.setVisibility(View.VISIBLE);
            }
        });
        effectsButton = (Button) findViewById(R.id.btn_effects);
        effectsButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                SelfieEditingActivity.this.effectsLayout.setVisibility(View.VISIBLE);
                SelfieEditingActivity.this.mainScrollView.setVisibility(View.GONE);
            }
        });
        doneButton = (ImageView) findViewById(R.id.done);
        doneButton.setOnClickListener(this);
        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        change_backBtn = (ImageView) findViewById(R.id.change_back);
        change_backBtn.setOnClickListener(this);
        selectedImage.setOnTouchListener(new MultiTouchListener());
        // Cleared first so the strip holds only the sticker thumbnails built in the loop below.
        selectionLayout.removeAllViews();
        for (int i = 0; i < starImages.length(); i++) {
            ImageView imageView = new ImageView(this);
            // The size is in pixels, not dp, so on denser screens these thumbnails look smaller.
            int dimension = 120;
            imageView.setLayoutParams(new ViewGroup.LayoutParams(dimension, dimension));
            imageView.setMaxHeight(dimension);
            imageView.setMaxWidth(dimension);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(starImages.getResourceId(i, 0));
            // The tag records this thumbnail's index in starImages for the shared sticker
            // listener.
            imageView.setTag(Integer.valueOf(i));
            imageView.setOnClickListener(new StickerClickListener(this));
            selectionLayout.addView(imageView);
        }
        effectsLayout.setVisibility(View.GONE);
        mainScrollView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        // Posting to a Handler on the main thread delays the thumbnail build until after onCreate
        // has returned.
        new Handler().post(new FilterThumbnailLoader(this, getApplication()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the save request, is handled. The save runs only if every
        // permission came back granted; empty or mismatched result arrays count as denied, as
        // happens when the request is cancelled.
        if (requestCode == 1) {
            boolean granted = true;
            if (grantResults.length <= 0 || permissions.length != grantResults.length) {
                granted = false;
            } else {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
            }
            if (granted) {
                saveBitmap(captureEditingView());
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus change only, when the editing area has been laid out and
        // getWidth and getHeight return real sizes.
        if (!this.sized) {
            int scaledWidth;
            int scaledHeight;
            // sized is set before the work, so a failed attempt is never retried on later focus
            // changes.
            this.sized = true;
            this.canvasWidth = this.rlImageEditing.getWidth();
            this.canvasHeight = this.rlImageEditing.getHeight();
            try {
                this.imageWidth = this.originalBitmap.getWidth();
                this.imageHeight = this.originalBitmap.getHeight();
                // Example: a 1200x800 image in a 1080x1500 area has ratio 1.5, giving 1080x720; a
                // 600x900 portrait image gets 1000x1500.
                float ratio = ((float) this.imageWidth) / ((float) this.imageHeight);
                // Fit the image into the editing area keeping its aspect ratio: an image with a
                // wider ratio than the area fills its width, any other fills its height
                if (ratio > ((float) this.canvasWidth) / ((float) this.canvasHeight)) {
                    scaledWidth = this.canvasWidth;
                    scaledHeight = Math.round(((float) scaledWidth) / ratio);
                } else {
                    scaledHeight = this.canvasHeight;
                    scaledWidth = Math.round(((float) scaledHeight) * ratio);
                }
                // Too small a result gets a fixed larger size instead
                if (scaledWidth < 300 && scaledHeight < 300) {
                    // Example: a 200x100 image in a 250x250 area first fits as 250x125, below 300
                    // on both sides, so ratio 2 gives 450x225; a ratio of 1 or less gets height
                    // 600 instead.
                    if (ratio > 1.0f) {
                        scaledWidth = 450;
                        scaledHeight = Math.round(450 / ratio);
                    } else {
                        scaledHeight = 600;
                        scaledWidth = Math.round(600 * ratio);
                    }
                }
                // filter set to false scales without bilinear smoothing. The scaled bitmap
                // replaces originalBitmap and becomes currentBitmap, so filters and snapshots work
                // at display size.
                this.originalBitmap = Bitmap.createScaledBitmap(this.originalBitmap, scaledWidth, scaledHeight, false);
                this.mainImage.setImageBitmap(this.originalBitmap);
                this.currentBitmap = this.originalBitmap;
                this.imageWidth = this.currentBitmap.getWidth();
                this.imageHeight = this.originalBitmap.getHeight();
                // The editing area shrinks to the image's size, so snapshots of it hold the image
                // without empty margins.
                ViewGroup.LayoutParams layoutParams = this.rlImageEditing.getLayoutParams();
                layoutParams.width = this.imageWidth;
                layoutParams.height = this.imageHeight;
                this.rlImageEditing.setLayoutParams(layoutParams);
            } catch (Exception e) {
                // With no picked image, originalBitmap is null; the failure is only logged, and
                // the area keeps its layout size.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets SafeClickListener's shared lastClickTime on every resume; an interstitial is
        // requested only when none is loaded.
        SafeClickListener.lastClickTime = 0;
        if (!AdsHelper.interstitialLoaded) {
            AdsHelper.loadInterstitial(this, getApplicationContext().getResources().getString(R.string.admob_interstitial2));
        }
    }

    @Override
    public void onBackPressed() {
        // Closing always asks first. On Yes, a loaded interstitial is shown, the saved-work screen
        // opens if anything was saved here, and the editor finishes in every case.
        new android.app.AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Closing Editor").setMessage("Are you sure you want to close " + getResources().getString(com.zomato.photofilters.R.string.app_name) + "?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (AdsHelper.interstitialLoaded) {
                    AdsHelper.showInterstitial(SelfieEditingActivity.this);
                }
                if (SelfieEditingActivity.this.savedCount >= 1) {
                    SelfieEditingActivity.this.startActivity(new Intent(SelfieEditingActivity.this, SavedWorkActivity.class));
                    SelfieEditingActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
                SelfieEditingActivity.this.finish();
            }
        }).setNegativeButton("No", null).show();
    }

    /**
     * Resets the editor to the image from SelectImageActivity's static field. originalBitmap holds
     * that shared bitmap itself, while the view and currentBitmap get a copy; a null pick leaves
     * the view empty.
     */
    public final void loadSelectedImage() {
        originalBitmap = SelectImageActivity.selectedBitmap;
        Bitmap copyBitmap = copyBitmap(originalBitmap);
        try {
            mainImage.setImageBitmap(copyBitmap);
            currentBitmap = copyBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
