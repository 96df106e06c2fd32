/*
 * Takes the TV code typed on the login screen, checks its form on the main thread, then sends it
 * to the backend on a background thread and turns the reply into either a stored pairing or an
 * error message. submitCode validates and disables the button, pair runs the request and maps each
 * HTTP status and exception to a string resource, and onPairingDone, back on the main thread,
 * shows that message or starts the paired services and the home screen. The single background
 * executor is shut down with the activity.
 */
package com.daldeto.GlooTV1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pairs the TV: the viewer types the 6-digit TV code, the backend answers with the TV and its club,
 * and the pairing is stored in the "MyClub" prefs before the home screen opens.
 */
public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";
    private static final String TV_CODE_URL = "https://tv-backend.example/e/tv/code/";
    private static final int TV_CODE_LENGTH = 6;

    /**
     * One thread runs pairing requests one after another for as long as the activity lives.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private EditText editTextTVId;
    private Button buttonSubmitTVId;
    private TextView textViewLoginMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        editTextTVId = findViewById(R.id.editTextTVId);
        buttonSubmitTVId = findViewById(R.id.buttonSubmitTVId);
        textViewLoginMessage = findViewById(R.id.textViewLoginMessage);

        buttonSubmitTVId.setOnClickListener(view -> submitCode());
        // The remote's OK on the keyboard submits as the button does.
        editTextTVId.setOnEditorActionListener((view, actionId, event) -> {
            // Either action submits; returning true consumes the event so the keyboard does
            // nothing more with it.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                submitCode();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        // Interrupts a running pairing task and drops any queued one.
        executor.shutdownNow();
        super.onDestroy();
    }

    /** Empty and wrong-length codes are refused here, before any request. */
    private void submitCode() {
        // Surrounding spaces are removed before the checks, so " 123456 " counts as a
        // six-character code.
        String code = editTextTVId.getText().toString().trim();
        if (code.isEmpty()) {
            textViewLoginMessage.setText(R.string.login_error_code_required);
            return;
        }
        // Only the length is checked here; the backend decides whether the characters form a known
        // code.
        if (code.length() != TV_CODE_LENGTH) {
            textViewLoginMessage.setText(R.string.login_error_code_length);
            return;
        }

        textViewLoginMessage.setText(R.string.checking_tv_code);
        // Stays disabled until the reply arrives, so the button cannot start a second request
        // meanwhile.
        buttonSubmitTVId.setEnabled(false);
        executor.execute(() -> {
            int errorResId = pair(code);
            // The result is handed back to the main thread, since views may only be changed there.
            runOnUiThread(() -> onPairingDone(errorResId));
        });
    }

    private void onPairingDone(int errorResId) {
        // The task may finish after the screen was left; then there is no view to update and no
        // navigation to start.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        buttonSubmitTVId.setEnabled(true);
        // 0 is the success value from pair; any other value is a string resource id.
        if (errorResId != 0) {
            textViewLoginMessage.setText(errorResId);
            return;
        }

        // Runs only after pair has saved the pairing, so these calls see it in the stored prefs.
        GlooAnalytics.identifyIfPaired(this);
        GlooTvControlServiceManager.startIfLoggedIn(this);
        startActivity(new Intent(this, MainActivity.class));
        // finish removes login from the back stack, so Back from the home screen does not return
        // here.
        finish();
    }

    /**
     * Checks the code with the backend and stores the pairing. Returns 0 on success, otherwise the
     * login_error_* string for the failure.
     */
    private int pair(String code) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                    new URL(TV_CODE_URL + Uri.encode(code)).openConnection());
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);

            int status = connection.getResponseCode();
            // The specific codes are checked before the 4xx range, so 404 and 429 get their own
            // messages while 403 falls to request rejected; 500 or an unfollowed 3xx ends as
            // unexpected.
            if (status == 404) return R.string.login_error_code_not_found;
            if (status == 429) return R.string.login_error_too_many_attempts;
            if (status == 503) return R.string.login_error_service_unavailable;
            if (status >= 400 && status < 500) return R.string.login_error_request_rejected;
            if (status < 200 || status >= 300) return R.string.login_error_unexpected;

            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Line breaks are dropped while reading; the JSON parse does not need them.
                    body.append(line);
                }
            }
            JSONObject pairing = new JSONObject(body.toString());
            // Everything after pairing is keyed by these two ids.
            if (pairing.optString("tvId", "").trim().isEmpty()
                    || pairing.optString("clubId", "").trim().isEmpty()) {
                return R.string.login_error_invalid_response;
            }
            // Runs on the background thread, and only when both ids are present.
            new SessionManager(this).savePairing(pairing);
            return 0;
        } catch (SocketTimeoutException e) {
            Log.w(TAG, "TV code check timed out", e);
            return R.string.login_error_timeout;
        } catch (UnknownHostException | ConnectException | NoRouteToHostException e) {
            Log.w(TAG, "No connection for TV code check", e);
            return R.string.login_error_no_connection;
        } catch (SSLException e) {
            Log.w(TAG, "Secure connection failed for TV code check", e);
            return R.string.login_error_secure_connection;
        } catch (JSONException e) {
            Log.w(TAG, "Unreadable TV code reply", e);
            return R.string.login_error_invalid_response;
        } catch (IOException e) {
            Log.w(TAG, "Network error during TV code check", e);
            return R.string.login_error_network;
        } catch (Exception e) {
            Log.e(TAG, "TV code check failed", e);
            return R.string.login_error_unexpected;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
