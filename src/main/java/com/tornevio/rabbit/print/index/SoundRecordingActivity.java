/*
 * Records from the microphone on one button and uploads the file when recording stops. The button
 * toggles: with no recorder it starts, asking for the microphone permission first if needed, and
 * with a recorder it stops. The recorder field is both the MediaRecorder and the recording flag,
 * so each path that ends a recording releases it and sets it to null. The server's answer then
 * either goes back to the caller or becomes a printed QR code.
 */
package com.tornevio.rabbit.print.index;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.tornevio.rabbit.print.R;
import com.tornevio.rabbit.print.base.AppUrl;
import com.tornevio.rabbit.print.base.MyBaseNoSwipeBackActivity;
import com.tornevio.rabbit.print.utils.ImageUtils;
import com.tornevio.rabbit.print.utils.QRCodeUtil;
import com.tornevio.rabbit.print.utils.RequestData;
import com.tornevio.rabbit.print.utils.ToastUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Voice note: records from the microphone, uploads the recording to the server and returns
 * RESULT_OK with the recording's URL in the extra "path". Started from the home screen (extra
 * "isMain"), it prints the QR code of that URL through PreviewActivity instead.
 */
public class SoundRecordingActivity extends MyBaseNoSwipeBackActivity {

    /**
     * Side of the QR image in pixels. The same value goes to PreviewActivity as width and height,
     * so the image is shown square.
     */
    private static final int QR_SIZE = 300;

    TextView state;
    TextView record;
    MediaRecorder recorder;
    /**
     * The latest recording. start replaces it and upload reads it.
     */
    File file;

    @Override
    public int getLayout() {
        return R.layout.activity_sound_recording;
    }

    @Override
    public void initUI() {
        setMyTitle(getString(R.string.sound_title));
        state = findViewById(R.id.sound_state);
        record = findViewById(R.id.sound_record);
    }

    @Override
    public void regUIEvent() {
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder != null) {
                    stop();
                } else if (ContextCompat.checkSelfPermission(SoundRecordingActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    start();
                } else {
                    // onRequestPermissionsResult does not check request code 1; it starts
                    // recording on any first grant.
                    ActivityCompat.requestPermissions(SoundRecordingActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since the microphone is the only permission asked for. A
        // denial leaves the screen idle.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start();
        }
    }

    private void start() {
        file = new File(ImageUtils.getFileRoot(this), "voice_" + getDateNowII() + ".m4a");
        recorder = new MediaRecorder();
        // MediaRecorder needs this order before prepare: source, then output format, then encoder,
        // then output file.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getPath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            ToastUtil.showShortToast(this, getString(R.string.sound_failed));
            return;
        }
        state.setText(R.string.sound_recording);
        record.setText(R.string.sound_stop);
    }

    private void stop() {
        try {
            // stop throws a RuntimeException when nothing was recorded. It is ignored here, so the
            // recorder is still released below.
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before anything was recorded
        }
        recorder.release();
        recorder = null;
        state.setText(R.string.sound_uploading);
        record.setText(R.string.sound_start);
        upload();
    }

    private void upload() {
        // The file's name goes as the name query parameter and its bytes as an audio/mp4 body.
        HttpUrl url = HttpUrl.parse(AppUrl.uploadFile()).newBuilder()
                .addQueryParameter("name", file.getName()).build();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("audio/mp4"), file)).build();
        RequestData.OKHttpgetjson(new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE), request, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The server's answer carries the stored file's address at data.url.
                String path = jsonObject.optJSONObject("data").optString("url");
                if (getIntent().getBooleanExtra("isMain", false)) {
                    printCode(path);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("path", path));
                    finish();
                }
            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                // A failure shows the server's msg in the state line, and the button is already
                // back to start for a new recording.
                state.setText(jsonObject.optString("msg"));
            }
        });
    }

    private void printCode(String path) {
        String image = ImageUtils.getFileRoot(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        // If the QR image cannot be made or written, nothing happens and the screen stays open.
        if (QRCodeUtil.createQRImage(path, QR_SIZE, QR_SIZE, null, image)) {
            activity(new Intent(this, PreviewActivity.class).putExtra("imagePath", image)
                    .putExtra("width", QR_SIZE).putExtra("height", QR_SIZE));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A recorder still running when the screen closes is released here, which frees the
        // microphone.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }
}
