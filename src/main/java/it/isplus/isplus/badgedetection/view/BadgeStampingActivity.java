/*
 * Runs a badge stamping screen where a badge code is typed or scanned, looked up in the
 * background, shown with its holder and next direction, and then recorded as an entry or exit
 * movement together with the latest device location. Control goes from the text field or the
 * scanner result into checkBadge, then into badgeRecognized or badgeError, and on success through
 * setConfirmButton and startConfirmTimer to confirmMovement. The outcome handlers set or clear the
 * shared badgeDetail field and call updateView, which redraws the screen from it. Feedback is
 * spoken, played as a tone or only shown as a toast, depending on the message setting in
 * stampingDefault. Location updates start in onResume and stop in onPause; the first start
 * connects a Google API client and asks for permission before updates are requested.
 */
package it.isplus.isplus.badgedetection.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.squareup.picasso.Picasso;

import it.isplus.isplus.R;
import it.isplus.isplus.badgedetection.BadgeDetectionRequestManager;
import it.isplus.isplus.badgedetection.models.Badge;
import it.isplus.isplus.badgedetection.models.StampingDefault;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.utility.ImageToast;

import java.text.SimpleDateFormat;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BadgeStampingActivity extends IsplusDrawerLayoutAppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Intent extra key under which getStartIntent stores the StampingDefault parcelable and
     * onCreate reads it back.
     */
    private static final String EXTRA_STAMPING_DEFAULT = "it.isplus.badgedetection.STAMPING_DEFAULT";

    //PARAMETERS
    private StampingDefault stampingDefault;  //default options for stamping

    //VIEWS
    private View topContainer;
    private TextView companyName;
    private ImageView logo;
    private TextClock currentTime;
    private EditText badgeCode;
    private ImageButton cameraButton;
    private View bottomContainer;
    private TextView holderName;
    private View outButton;
    private View inButton;
    private AppCompatTextView anomaly;
    private Button confirm;

    /**
     * Null whenever no badge is loaded; updateView hides the bottom panel in that case, and
     * confirmMovement sends this object with the movement.
     */
    private Badge badgeDetail;  //badge detail of badge scanned

    //status
    private boolean textEdited = false;

    //speech
    private TextToSpeech tts;

    //timer
    private CountDownTimer timer;

    /**
     * Builds the only intent this activity expects; onCreate closes the screen with an error toast
     * if the StampingDefault extra is absent.
     */
    public static Intent getStartIntent(@NonNull Context context, StampingDefault stampingDefault){
        Intent intent = new Intent(context, BadgeStampingActivity.class);
        intent.putExtra(EXTRA_STAMPING_DEFAULT, stampingDefault);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //toolbar
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.label_badgestamping_title);
        }

        //get intent parameters
        stampingDefault = getIntent().getParcelableExtra(EXTRA_STAMPING_DEFAULT);
        // The screen cannot render without these defaults, because updateView and every feedback
        // switch read them, so it shows an error and finishes before any view is bound.
        if(stampingDefault==null) {
            ImageToast.makeAllertText(this, R.string.errore, Toast.LENGTH_LONG ).show();

            finish();
            return;
        }

        //SET VIEWS
        topContainer = findViewById(R.id.top_container);
        companyName = findViewById(R.id.company_name);
        logo = findViewById(R.id.logo);
        currentTime = findViewById(R.id.datetime);
        badgeCode = findViewById(R.id.badge_code);
        cameraButton = findViewById(R.id.btn_camera);
        bottomContainer = findViewById(R.id.bottom_container);
        holderName = findViewById(R.id.badge_holder);
        inButton = findViewById(R.id.button_in);
        outButton = findViewById(R.id.button_out);
        anomaly = findViewById(R.id.anomaly);
        confirm = findViewById(R.id.btn_confirm);

        //VIEWS
        Drawable checkDrawable = AppCompatResources.getDrawable(this, R.drawable.android_ic_check_green);
        // Relative compound drawables exist only from API 17, so on older devices the anomaly
        // label shows no check icon.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1)
            anomaly.setCompoundDrawablesRelativeWithIntrinsicBounds(checkDrawable,null,null,null);

        // TextClock takes pattern strings rather than formatters, so each SimpleDateFormat only
        // serves to produce a localized pattern for the 12-hour or the 24-hour clock mode.
        SimpleDateFormat watchAMPM = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
        SimpleDateFormat watch24 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        currentTime.setFormat12Hour(watchAMPM.toLocalizedPattern());
        currentTime.setFormat24Hour(watch24.toLocalizedPattern());

        //camera button action
        cameraButton.setOnClickListener( v -> {
            // The same button has two roles: once the field holds text it sends a lookup, and when
            // the field is empty it opens the barcode scanner.
            if(textEdited)
                checkBadge();
            else
                startCamera();
        });

        // Only afterTextChanged does work; it keeps textEdited and the button icon in step with
        // the field.
        badgeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "A" makes the flag true and the icon becomes send, and
                // deleting it again restores false and the camera icon; updateView's setText calls
                // also pass through here.
                textEdited = s.length()>0;
                cameraButton.setImageResource( textEdited?R.drawable.badgestamping_ic_send : R.drawable.badgestamping_ic_camera );
            }
        });

        // The keyboard search action starts the same lookup as the send button; returning true
        // consumes the action so the IME does not handle it further.
        badgeCode.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId==EditorInfo.IME_ACTION_SEARCH){
                checkBadge();

                //force keyboard close
                badgeCode.postDelayed( () -> {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(badgeCode.getWindowToken(), 0);
                }, 200);
                return true;
            }
            return false;
        } );

        //in button action
        inButton.setOnClickListener( v -> {
            // In and out are kept mutually exclusive; confirmMovement records DETECT_IN only when
            // inButton is selected and DETECT_OUT otherwise.
            inButton.setSelected(true);
            outButton.setSelected(false);

            // Changing direction restarts the confirm logic: a running countdown is cancelled and
            // begins again, and with an auto-confirm time of 0 the movement is sent immediately.
            setConfirmButton();
        });

        //out button action
        outButton.setOnClickListener( v -> {
            inButton.setSelected(false);
            outButton.setSelected(true);

            setConfirmButton();
        });


        badgeCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // First render: badgeDetail is still null here, so only the company header appears and the
        // bottom panel stays invisible.
        updateView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPause so that location updates run only while the screen is in the
        // foreground.
        startLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopLocationUpdate();
    }

    /**
     * Redraws the whole screen from stampingDefault and badgeDetail, so every state change only
     * needs to update those fields and then call this method.
     */
    private void updateView(){
        companyName.setText( stampingDefault.getCompanyName() );
        if(TextUtils.isEmpty(stampingDefault.getLogoUrl()))
            logo.setVisibility(View.GONE);
        else {
            logo.setVisibility(View.VISIBLE);
            Picasso.get().load(stampingDefault.getLogoUrl()).into(logo);
        }

        if(badgeDetail!=null) {
            bottomContainer.setVisibility(View.VISIBLE);

            badgeCode.setText(badgeDetail.getCode());
            holderName.setText(badgeDetail.getHolderName());
            // Preselects the direction from the badge's next movement; a value other than the two
            // known ones leaves both unselected, and a confirm would then record DETECT_OUT.
            inButton.setSelected(badgeDetail.getNextTypeMovs().equals("DETECT_IN"));
            outButton.setSelected(badgeDetail.getNextTypeMovs().equals("DETECT_OUT"));
            anomaly.setVisibility(badgeDetail.isAnomaly()? View.VISIBLE : View.GONE );

            // A null auto-confirm time means manual confirm only, so the button is always shown; 0
            // means instant confirm and hides it; a positive value shows it with a countdown
            // label.
            if( stampingDefault.getTimeAutoConfirm()==null ){
                confirm.setVisibility(View.VISIBLE);
            }
            else    //hidden if counter is 0, visible otherwise
                confirm.setVisibility( stampingDefault.getTimeAutoConfirm()==0 ? View.GONE : View.VISIBLE );
        }
        else{
            bottomContainer.setVisibility(View.INVISIBLE);
            // Clearing the field also triggers the text watcher, which resets textEdited to false
            // and restores the camera icon.
            badgeCode.setText("");
        }
    }

    /**
     * Launches the ZXing scanner with an empty prompt and camera id 1, leaving orientation
     * unlocked; the scanned code comes back through onActivityResult.
     */
    private void startCamera(){
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator.setPrompt("");
        intentIntegrator.setCameraId(1);
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.initiateScan();
    }

    /**
     * Shows a non-cancelable progress dialog, then runs the lookup on an IO thread and handles the
     * result on the main thread. A null badge means the code was not recognised; a thrown error
     * shows only a generic toast and leaves badgeDetail unchanged.
     */
    private void checkBadge(){
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.waiting_title );
        progressDialog.setMessage( getString(R.string.loading) );
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();

        final BadgeStampingActivity badgeStampingActivity = this;

        Observable.fromCallable(new Callable<Badge>() {
            @Override
            public Badge call() throws Exception {
                // The field text is read when the callable runs on the IO thread, not when the
                // lookup was started.
                return BadgeDetectionRequestManager.newInstance(badgeStampingActivity).getStampingBadgeDetail(badgeCode.getText().toString());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Badge>() {
            @Override
            public void call(Badge badge) {
                dismissProgressDialog(progressDialog);

                // Both branches dismiss the dialog first, because it cannot be cancelled by the
                // user.
                if(badge==null){
                    //messaggio bagde non riconosciuto
                    badgeError();
                }
                else{
                    //messaggio badge riconosciuto
                    badgeRecognized(badge);
                }
            }
        }, throwable -> {
            dismissProgressDialog(progressDialog);
            ImageToast.makeAllertText(BadgeStampingActivity.this, R.string.errore, Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Plays the failure feedback: a spoken phrase for VOICE, a tone for SOUND, and nothing audible
     * for any other setting. The not-found toast is always shown, and the screen is cleared for
     * the next badge.
     */
    private void badgeError(){
        //gestione messaggi
        switch (stampingDefault.getBadgeMessageDetection()){
            case "VOICE":
                textToSpeech(getString(R.string.voice_badgestamping_fail));
                break;

            case "SOUND":
                ToneGenerator toneGenerator = new ToneGenerator(android.media.AudioManager.STREAM_MUSIC, 100);
                toneGenerator.startTone(44, 150);
                break;
        }

        ImageToast.makeErrorText(this, R.string.alert_badgedetection_badge_not_found, Toast.LENGTH_LONG).show();

        badgeDetail = null;
        updateView();
    }

    /**
     * Announces the recognised badge, stores it and starts the confirm logic. With VOICE the
     * phrase depends on the next direction; an anomaly wraps that phrase in a longer message, and
     * an unknown direction leaves an empty phrase.
     */
    private void badgeRecognized(Badge badgeDetail){
        //voice alert
        //gestione messaggi
        switch (stampingDefault.getBadgeMessageDetection()){
            case "VOICE":
                String direction = "";
                switch (badgeDetail.getNextTypeMovs()){
                    case "DETECT_IN":
                        direction = getString(R.string.voice_badgestamping_entry_start);
                        break;

                    case "DETECT_OUT":
                        direction = getString(R.string.voice_badgestamping_exit_start);
                        break;
                }

                textToSpeech( badgeDetail.isAnomaly()? getString(R.string.voice_badgestamping_with_anomaly, direction) : direction);
                break;

            case "SOUND":
                ToneGenerator toneGenerator = new ToneGenerator(android.media.AudioManager.STREAM_MUSIC, 100);
                toneGenerator.startTone(44, 150);
                break;
        }

        // The field must be assigned before updateView and setConfirmButton, because both read
        // badgeDetail to fill the panel and to choose the anomaly text for the timer.
        this.badgeDetail = badgeDetail;
        updateView();

        //check if there's auto confirm timer to activate
        setConfirmButton();
    }

    /**
     * Creates the TextToSpeech engine lazily on first use; that first phrase is spoken only from
     * the init callback, once the engine is ready. QUEUE_ADD plays a phrase after any that are
     * still speaking, and on API 21 and above the current time in milliseconds serves as the
     * utterance id.
     */
    private void textToSpeech(String text){
        if(tts == null) {
            //start tts
            tts = new TextToSpeech(this,  (TextToSpeech.OnInitListener)(status) -> {
                if( Build.VERSION.SDK_INT >= 21) {
                    tts.speak(text,
                            TextToSpeech.QUEUE_ADD, null, System.currentTimeMillis()+"");
                }
                else{
                    tts.speak(text, TextToSpeech.QUEUE_ADD, null);
                }
            });
        }
        else {
            if( Build.VERSION.SDK_INT >= 21)
                tts.speak(text, TextToSpeech.QUEUE_ADD, null, System.currentTimeMillis()+"");
            else{
                tts.speak(text, TextToSpeech.QUEUE_ADD, null );
            }
        }
    }

    /**
     * With an auto-confirm time of 0 the button gets no click listener, because the movement is
     * confirmed at once; with null or a positive value a click confirms manually. Then the timer
     * is set up, or the immediate confirm happens.
     */
    private void setConfirmButton(){
        Integer counter = stampingDefault.getTimeAutoConfirm();

        confirm.setOnClickListener( counter!=null&&counter==0? null : v -> confirmMovement() );

        //if needed, set timer
        startConfirmTimer( counter );
    }

    /**
     * Cancels any countdown already running, so that at most one timer can confirm a movement.
     * Null leaves only the manual button, 0 confirms at once, and a positive value counts down.
     * For example, 5 creates a 5000 ms timer with 1000 ms ticks; the label starts at 5, ticks show
     * millisUntilFinished / 1000 (4999 gives 4), and onFinish sends the movement.
     */
    private void startConfirmTimer(Integer counter){
        //stop running timer
        if(timer!=null)
            timer.cancel();

        if(counter==null)
            return;

        if(counter==0) {    //direct confirm
            confirmMovement();
        }
        else {      //set timer to confirm
            boolean anomaly = badgeDetail!=null && badgeDetail.isAnomaly();
            confirm.setText(getString(anomaly?R.string.button_badgestamping_confirm_timer_with_anomaly : R.string.button_badgestamping_confirm_timer, counter));

            //set timer
            timer = new CountDownTimer(counter * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Once the activity is finishing the timer is cancelled so that no later tick
                    // or finish fires; this tick still updates the label.
                    if(BadgeStampingActivity.this.isFinishing()){
                        this.cancel();
                    }

                    boolean anomaly = badgeDetail!=null && badgeDetail.isAnomaly();
                    confirm.setText(getString(anomaly?R.string.button_badgestamping_confirm_timer_with_anomaly : R.string.button_badgestamping_confirm_timer,
                            millisUntilFinished / 1000));
                }

                // The label switches to plain confirm text just before the movement is sent
                // automatically.
                public void onFinish() {
                    // Once the user has left, no movement is sent.
                    if(BadgeStampingActivity.this.isFinishing()){
                        this.cancel();
                        return;
                    }

                    boolean anomaly = badgeDetail!=null && badgeDetail.isAnomaly();
                    confirm.setText(getString(anomaly?R.string.button_badgestamping_confirm_with_anomaly : R.string.button_badgestamping_confirm));
                    confirmMovement();
                }
            }.start();
        }
    }

    /**
     * Sends the movement with the chosen direction, the loaded badge and the last known location.
     * The timer is cancelled first so that a manual click is not followed by a second automatic
     * confirm.
     */
    private void confirmMovement(){
        //stop timer if running
        if(timer!=null)
            timer.cancel();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.waiting_title );
        progressDialog.setMessage( getString(R.string.loading) );
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();

        BadgeStampingActivity badgeStampingActivity = this;

        // The direction is read from the button state on the main thread before the background
        // work starts; mLastLocation may still be null if no location update has arrived yet.
        final String type = inButton.isSelected() ? "DETECT_IN" : "DETECT_OUT";
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {

                return BadgeDetectionRequestManager.newInstance(badgeStampingActivity).insertMovement(type, badgeDetail,mLastLocation);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean status) {
                dismissProgressDialog(progressDialog);

                //if true ok, otherwise fail alert
                if(status){
                    onInsertSuccessfull(type);
                }
                else{
                    onInsertFail();
                }
            }
        }, throwable -> {
            dismissProgressDialog(progressDialog);
            onInsertFail();
        });
    }

    /**
     * Gives success feedback matching the recorded direction: VOICE speaks the entry or exit
     * phrase, SOUND plays the same tone used for the other outcomes, and the success toast is
     * always shown.
     */
    private void onInsertSuccessfull(String type){
        //messaggio
        switch (stampingDefault.getBadgeMessageDetection()){
            case "VOICE":
                String direction = "";
                switch (type){
                    case "DETECT_IN":
                        direction = getString(R.string.voice_badgestamping_entry_success);
                        break;

                    case "DETECT_OUT":
                        direction = getString(R.string.voice_badgestamping_exit_success);
                        break;
                }

                textToSpeech( direction );
                break;

            case "SOUND":
                ToneGenerator toneGenerator = new ToneGenerator(android.media.AudioManager.STREAM_MUSIC, 100);
                toneGenerator.startTone(44, 150);
                break;
        }

        //classic alert
        ImageToast.makeSuccessText(this, R.string.label_badgestamping_success_alert_message, Toast.LENGTH_LONG).show();

        // Clearing the badge returns the screen to its empty state, ready for the next stamping.
        badgeDetail = null;
        updateView();
    }

    /**
     * Resets the screen without an extra message, on both the false-result path and the error
     * path.
     */
    private void onInsertFail(){
        badgeDetail = null;
        updateView();
    }

    /**
     * parseActivityResult returns null for results that do not come from the scanner. An empty
     * content, as after a cancelled scan, leaves the screen unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (!TextUtils.isEmpty(result.getContents())) {   //read barcode
                badgeCode.setText(result.getContents());
                // setText has just fired the watcher and set the flag to true; resetting it means
                // a later tap on the button opens the camera rather than repeating the lookup.
                textEdited = false;
                checkBadge();

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getIdToolbar() {
        // Tells the drawer base activity which view in the layout is the toolbar.
        return R.id.toolbar;
    }


    //LOCATION
    private GoogleApiClient mGoogleApiClient;

    /**
     * Location variable needed to get current location
     */
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Non-null only while updates are registered; startLocationUpdates and stopLocationUpdate use
     * it as the registered flag.
     */
    private LocationCallback mLocationCallback;
    /**
     * Written by the location callback and read by confirmMovement on the IO thread when the
     * movement is inserted.
     */
    private Location mLastLocation;

    /**
     * Request manager location code
     */
    private static final int REQUEST_LOCATION = 1000;

    /**
     * Makes sure the permission dialog is requested at most once for each activity instance, even
     * though startLocationUpdates runs on every resume.
     */
    private boolean locationPermissionAsked = false;

    /**
     * Called after the client created on the first start has connected; the client is no longer
     * null at this point, so this call goes on to the permission check and to registering updates.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Only the first result is checked, since startLocationUpdates requests ACCESS_FINE_LOCATION
     * alone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode==REQUEST_LOCATION)
            if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                startLocationUpdates();
            }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Works in stages across calls. The first call only builds and connects the API client and
     * then waits for onConnected. Later calls ask once for permission if neither fine nor coarse
     * location is granted, return if a callback is already registered, and otherwise register a
     * new one.
     */
    private void startLocationUpdates(){
        if(mGoogleApiClient==null) {
            //crea GoogleApiClient
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

            mGoogleApiClient.connect();
            return;
        }

        //create Location Request
        if( ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if(!locationPermissionAsked) {
                locationPermissionAsked = true;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_LOCATION);
            }
            return;
        }

        // Prevents a second registration when both onConnected and onResume reach this point.
        if(mLocationCallback!=null)
            return;

        //locationRequest setup
        LocationRequest locationRequest = new LocationRequest();

        //specify interval to get updated location
        locationRequest.setInterval(30);
        // Both intervals are given in milliseconds, as the LocationRequest API defines them, with
        // balanced power accuracy.
        locationRequest.setFastestInterval(10);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        //start update location
        //create LocationListener
        mLocationCallback = new LocationCallback(){
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // Results without a location are ignored, so the last valid fix is kept.
                if(locationResult!=null && locationResult.getLastLocation()!=null)
                    mLastLocation = locationResult.getLastLocation();
            }
        };

        if(mFusedLocationProviderClient==null)
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        mFusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, null);
    }

    /**
     * Nulling the callback after removing it lets the next startLocationUpdates register again;
     * the client cannot be null here, because it is set in the same call that creates the
     * callback.
     */
    private void stopLocationUpdate(){
        if(mLocationCallback==null)
            return;

        mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        mLocationCallback = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the system back button.
        if(item.getItemId()==android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutToInclude() {
        // Tells the drawer base activity which content layout to inflate for this screen.
        return R.layout.activity_badgedetection_stamping;
    }
}
