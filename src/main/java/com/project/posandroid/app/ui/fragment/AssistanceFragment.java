/*
 * Runs an attendance screen: an employee enters a PIN, takes a photo and records one of four time
 * marks (check-in, check-out, break start, break end). The photo button chains storage and camera
 * permission requests into a camera intent whose file path is kept in mPath. onActivityResult
 * decodes that file into imageRaw and uploads it, and the presenter's reply sets mUrl. A
 * successful PIN lookup loads the employee's existing record into assistanceEntity, which lets
 * three of the buttons refuse marks already taken. Confirming sends the mark as an update when
 * that record has an id, else as a new record; success resets the screen.
 */
package com.project.posandroid.app.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.entity.AssistanceEntity;
import com.project.posandroid.data.rest.entity.raw.AssistanceRaw;
import com.project.posandroid.data.rest.entity.raw.ImageRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Employees;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.AssistancePresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.Util;
import com.project.posandroid.view.AssistanceView;
import com.project.posandroid.view.OnDashboardListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AssistanceFragment extends BaseFragment implements AssistanceView, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Request codes: the two permission codes are matched in onRequestPermissionsResult, and the
     * photo and picker codes in onActivityResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 231;
    private static final int PHOTO_CODE = 200;
    /**
     * Subfolder under the external storage root where createImageFile places each photo.
     */
    private static final String MEDIA_DIRECTORY = "mediaapp/photo_expenses";
    private static final int REQUEST_WRITE_STORAGE = 2;
    private static final int RESULT_PICKER = 345;

    /**
     * mPath holds the last photo file as a "file:" URI string written by createImageFile and
     * parsed back in onActivityResult. mUrl is the uploaded image's address from successImage and
     * stays empty until an upload answers.
     */
    private String mPath = "";
    private String mUrl = "";
    /**
     * Label, display time and raw timestamp of the mark being confirmed; a mark button sets them
     * and showConfirmationDialog reads them for both the message and the request.
     */
    private String timeCommentary = "";
    private String timeHour = "";
    private String timeIso = "";

    /**
     * Created in initUI, so it exists only from onActivityCreated on; the PIN dialog and photo
     * upload both call it.
     */
    private AssistancePresenter presenter = null;
    private User user;
    /**
     * Set by employeesSuccessful and cleared after a successful save; while null, confirming a
     * mark reopens the PIN dialog instead of sending.
     */
    private Employees employeesEntity = null;
    /**
     * Holds the current photo; its image stays null until a photo is decoded, and every mark
     * button requires it to be non-null.
     */
    private ImageRaw imageRaw = new ImageRaw();

    /**
     * Each mark button sets its own flag and clears the other three; showConfirmationDialog tests
     * them in this order to pick which date and image fields to fill.
     */
    private boolean isCheckIn = false;
    private boolean isCheckOut = false;
    private boolean isStartLunch = false;
    private boolean isEndLunch = false;

    /**
     * Today's record for the identified employee, or a blank one when none was returned; its id
     * decides update versus create, and its fields block repeated marks.
     */
    private AssistanceEntity assistanceEntity = new AssistanceEntity();

    /**
     * Host activity, set in onAttach and cleared in onDetach; the drawer and the loading indicator
     * go through it.
     */
    private OnDashboardListener mListener;

    @BindView(R.id.fabTakePhoto)
    FloatingActionButton fabTakePhoto;

    @BindView(R.id.btnCheckIn)
    View btnCheckIn;

    @BindView(R.id.btnMenu)
    View btnMenu;

    @BindView(R.id.btnCheckOut)
    View btnCheckOut;

    @BindView(R.id.btnStartLunch)
    View btnStartLunch;

    @BindView(R.id.btnEndLunch)
    View btnEndLunch;

    @BindView(R.id.tviAssistanceHourStart)
    TextView tviAssistanceHourStart;

    @BindView(R.id.tviAssistanceHourEnd)
    TextView tviAssistanceHourEnd;

    @BindView(R.id.tviAssistanceHourBreakStart)
    TextView tviAssistanceHourBreakStart;

    @BindView(R.id.tviAssistanceHourBreakEnd)
    TextView tviAssistanceHourBreakEnd;

    @BindView(R.id.tviEmployeeName)
    TextView tviEmployeeName;

    @BindView(R.id.photo)
    ImageView photo;

    /**
     * Fragments must keep a public no-argument constructor so the system can recreate them.
     */
    public AssistanceFragment() {
    }

    public static AssistanceFragment newInstance() {
        return new AssistanceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_assistance, container, false);
        // Binds the @BindView fields to views inside v; they stay null until this runs.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup waits until here because initUI touches bound views and the activity.
        initUI();
    }

    private void initUI() {
        initStatusBarTranslucent();
        // The session user supplies the device token, warehouse and company used by every request
        // below.
        user = new PreferencesHelper().getUserSession(getActivity());
        fabTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permissions exist from Android 6.0 (API 23); earlier versions grant them
                // at install, so the camera path is entered directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Storage is requested first; the answer arrives in
                    // onRequestPermissionsResult, which calls initCamera again.
                    if (!hasPermissions(getActivity(), permissions)) {
                        requestPermissions(permissions, REQUEST_WRITE_STORAGE);
                    } else {
                        initCamera();
                    }
                } else {
                    initCamera();
                }

            }
        });

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.openDrawer();
            }
        });

        btnCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check-in requires only a photo before its flag, timestamp and label are set.
                if (imageRaw.getImage() != null) {
                    isCheckIn = true;
                    isCheckOut = false;
                    isStartLunch = false;
                    isEndLunch = false;
                    timeCommentary = "Entrada: ";
                    // The raw timestamp goes into the request, while Util.convertDate gives the
                    // text shown on screen.
                    timeIso = Util.dateTodayWithHour();
                    timeHour = Util.convertDate(timeIso);
                    tviAssistanceHourStart.setText(timeCommentary + timeHour);
                    showConfirmationDialog();
                } else {
                    Toast.makeText(getActivity(), "Debe tomar foto para continuar", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnCheckOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty end date counts as not yet recorded; otherwise a second
                // check-out is refused with a message.
                if (assistanceEntity.getDateEnd() == null || assistanceEntity.getDateEnd().isEmpty()) {
                    if (imageRaw.getImage() != null) {
                        isCheckIn = false;
                        isCheckOut = true;
                        isStartLunch = false;
                        isEndLunch = false;
                        timeCommentary = "Salida: ";
                        timeIso = Util.dateTodayWithHour();
                        timeHour = Util.convertDate(timeIso);
                        tviAssistanceHourEnd.setText(timeCommentary + timeHour);
                        showConfirmationDialog();
                    } else {
                        Toast.makeText(getActivity(), "Debe tomar foto para continuar", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (assistanceEntity.getDateEnd() != null && !assistanceEntity.getDateEnd().isEmpty()) {
                        showMessage("Ya hay una hora registrada.");
                    }
                }
            }
        });

        btnStartLunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule for the break start: an already stored value blocks a new mark.
                if (assistanceEntity.getBreakStart() == null || assistanceEntity.getBreakStart().isEmpty()) {
                    if (imageRaw.getImage() != null) {
                        isCheckIn = false;
                        isCheckOut = false;
                        isStartLunch = true;
                        isEndLunch = false;
                        timeCommentary = "Inicio de Refrigerio: ";
                        timeIso = Util.dateTodayWithHour();
                        timeHour = Util.convertDate(timeIso);
                        tviAssistanceHourBreakStart.setText(timeCommentary + timeHour);
                        showConfirmationDialog();
                    } else {
                        Toast.makeText(getActivity(), "Debe tomar foto para continuar", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (assistanceEntity.getBreakStart() != null && !assistanceEntity.getBreakStart().isEmpty()) {
                        showMessage("Ya hay una hora registrada.");
                    }
                }
            }
        });

        btnEndLunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule for the break end: an already stored value blocks a new mark.
                if (assistanceEntity.getBreakEnd() == null || assistanceEntity.getBreakEnd().isEmpty()) {
                    if (imageRaw.getImage() != null) {
                        isCheckIn = false;
                        isCheckOut = false;
                        isStartLunch = false;
                        isEndLunch = true;
                        timeCommentary = "Fin de Refrigerio: ";
                        timeIso = Util.dateTodayWithHour();
                        timeHour = Util.convertDate(timeIso);
                        tviAssistanceHourBreakEnd.setText(timeCommentary + timeHour);
                        showConfirmationDialog();
                    } else {
                        Toast.makeText(getActivity(), "Debe tomar foto para continuar", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (assistanceEntity.getBreakEnd() != null && !assistanceEntity.getBreakEnd().isEmpty()) {
                        showMessage("Ya hay una hora registrada.");
                    }
                }
            }
        });

        // Created before the first PIN dialog opens, because that dialog's accept handler calls
        // the presenter.
        presenter = new AssistancePresenter();
        presenter.attachedView(this);
        // Opens the PIN dialog at once; a match comes back through employeesSuccessful.
        searchEmployeeByPin();
    }

    private void showConfirmationDialog() {
        // The message is the employee name on one line, then the chosen label and converted time,
        // e.g. the name followed by "Salida: " and the hour.
        String message = tviEmployeeName.getText().toString() + "\n" + timeCommentary + timeHour;
        Dialog dialog = new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int valueType) {
                // The request needs the employee id, so without a match the PIN dialog reopens and
                // nothing is sent.
                if (employeesEntity == null) {
                    showMessage("Debe ingresar su PIN para continuar");
                    searchEmployeeByPin();
                    return;
                }
                AssistanceRaw assistanceRaw = new AssistanceRaw();
                assistanceRaw.setComEmployeesId(employeesEntity.getId());
                assistanceRaw.setWarehouseId(user.getIdWarehouse());
                assistanceRaw.setCompanyId(user.getCompanyId());
                assistanceRaw.setCommentary(timeCommentary);
                assistanceRaw.setFlagActive(1);
                // Only the date and image pair of the chosen mark is filled; mUrl is still empty
                // if the upload has not answered yet.
                if (isCheckIn) {
                    assistanceRaw.setDateStart(timeIso);
                    assistanceRaw.setDateStartImage(mUrl);
                } else if (isCheckOut) {
                    assistanceRaw.setDateEnd(timeIso);
                    assistanceRaw.setDateEndImage(mUrl);
                } else if (isStartLunch) {
                    assistanceRaw.setBreakStart(timeIso);
                    assistanceRaw.setBreakStartImage(mUrl);
                } else if (isEndLunch) {
                    assistanceRaw.setBreakEnd(timeIso);
                    assistanceRaw.setBreakEndImage(mUrl);
                }

                // An id on the loaded record means today's record already exists and is updated;
                // otherwise a new one is created.
                if (assistanceEntity.getId() != null) {
                    assistanceRaw.setId(assistanceEntity.getId());
                    presenter.updateAssistanceForUser(user.getTokenDevice(), assistanceEntity.getId(), assistanceRaw);
                } else {
                    presenter.takeAssistance(user.getTokenDevice(), assistanceRaw);
                }

            }

            @Override
            public void onCancelDialog(int valueType) {

            }
        }).createCustomDialog("", message, getActivity(), 0, true, true);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnDashboardListener; any other host fails at attach time.
        if (context instanceof OnDashboardListener) {
            mListener = (OnDashboardListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void showLoading() {
        mListener.showLoading();
    }

    @Override
    public void hideLoading() {
        mListener.hideLoading();
    }

    /**
     * Returns true when every listed permission is granted, and also below API 23, when the
     * activity is gone or when the array is null.
     */
    private boolean hasPermissions(Context context, String[] permissions) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && getActivity() != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void initCamera() {
        // Both camera and storage must be granted to open the camera; otherwise only the camera
        // permission is requested, and its result comes back here.
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            activeCamera();
        }
    }


    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera app writes the full-size image into this file, which onActivityResult later
        // reads through mPath.
        File mediaFile = createImageFile();
        if (mediaFile == null) {
            showMessage("No se pudo crear el archivo de la foto.");
            return;
        }
        // Exposes the file as a FileProvider content URI; the authority string must match the
        // provider declared in the manifest.
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.project.posandroid.provider", mediaFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(intent, PHOTO_CODE);
    }

    private void activeCamera() {
        String[] permissions = {android.Manifest.permission.CAMERA};
        requestPermissions(permissions, CAMERA_PERMISSION_REQUEST);
    }

    private File createImageFile() {
        // createTempFile appends a unique suffix to this prefix, so two photos taken with the same
        // prefix still get different names.
        String prefix = "JPG_" + new SimpleDateFormat("yyyyMMdd_HHss").format(new Date()) + "_";
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY);

        // Reuses the folder if it exists, else tries to create it; when creation fails the method
        // returns null and openCamera shows an error.
        boolean isDirectoryCreated = mediaStorageDir.isDirectory();
        if (!isDirectoryCreated)
            isDirectoryCreated = mediaStorageDir.mkdirs();

        File imageFile = null;
        if (isDirectoryCreated) {
            try {
                imageFile = File.createTempFile(prefix, ".jpg", mediaStorageDir);
                // Stored with a "file:" scheme so onActivityResult can Uri.parse it and take
                // getPath back.
                mPath = "file:" + imageFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageFile;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Storage granted: initCamera now checks the camera permission and may request
                    // it next.
                    initCamera();
                } else {
                    showMessage(getResources().getString(R.string.permission_denegate));
                }
                return;
            }
            case CAMERA_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCamera();

                } else {
                    showMessage(getResources().getString(R.string.permission_denegate));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures are ignored, so any earlier photo and upload stay in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Both codes read the image from the file at mPath, not from the returned intent.
                case PHOTO_CODE:
                case RESULT_PICKER:
                    Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(mPath).getPath());
                    if (bitmap != null) {
                        photo.setImageBitmap(bitmap);
                        // Only the preview view is rotated by 90 degrees; the encoded bitmap keeps
                        // its own orientation.
                        photo.setRotation(90);
                        // Stored as a JPEG data URI with a base64 body; setting it is what unlocks
                        // the mark buttons, even when the upload below is skipped offline.
                        imageRaw.setImage("data:image/jpeg;base64," + Util.getStringImage(bitmap));
                        imageRaw.setType("image/jpeg");
                        if (InternetConnection.checkInternetConnection(getActivity())) {
                            presenter.upImageExpenses(imageRaw);
                        } else {
                            showMessage(getResources().getString(R.string.message_no_conexion));
                        }
                    }
                    break;
            }
        }
    }

    private void searchEmployeeByPin() {
        Dialog dialog = new CustomDialog(new CustomDialog.OnDialogObjectListener() {
            @Override
            public void onAcceptDialog(Object userCode) {
                // The entry must parse as an int; Integer.valueOf throws NumberFormatException for
                // anything else.
                int pin = Integer.valueOf(userCode.toString());
                presenter.getUserForWaiterCode(user.getTokenDevice(), pin);
            }

            @Override
            public void onCancelDialog(Object tag) {

            }
        }).createWaiterCodeDialog("", getString(R.string.codigo_pin), getActivity(), 0, false, true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        dialog.show();
    }

    @Override
    public void employeesSuccessful(Object object) {
        // Shows the matched employee's full name, then fetches that employee's record, which
        // arrives in assistanceListSuccessful.
        employeesEntity = (Employees) object;
        tviEmployeeName.setText(employeesEntity.getName() + " " + employeesEntity.getLastname());
        presenter.getAssistanceForUser(user.getTokenDevice(), employeesEntity.getId());
    }

    @Override
    public void successImage(Object object) {
        // Expects a list of strings whose first element is the uploaded image address.
        List<String> listString = (List<String>) object;
        if (object != null && listString.get(0) != null) {
            mUrl = listString.get(0);
        }
    }

    @Override
    public void assistanceSuccessful(Object object) {
        // Reopens the PIN dialog for the next employee before showing the success message.
        searchEmployeeByPin();
        Dialog dialog = new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int valueType) {

            }

            @Override
            public void onCancelDialog(int valueType) {

            }
        }).createCustomDialog("", "Asistencia tomada exitosamente.", getActivity(), 0, true, false);
        dialog.show();

        // Resets the preview, the four time labels, the name, the photo, the uploaded address and
        // the record so the next employee starts fresh.
        photo.setImageResource(R.mipmap.ic_logo);
        photo.setRotation(0);
        tviAssistanceHourStart.setText("");
        tviAssistanceHourEnd.setText("");
        tviAssistanceHourBreakStart.setText("");
        tviAssistanceHourBreakEnd.setText("");
        tviEmployeeName.setText("");
        imageRaw = new ImageRaw();
        mUrl = "";
        assistanceEntity = new AssistanceEntity();
        // Null until the next PIN lookup succeeds, so a later confirmation asks for the PIN again.
        employeesEntity = null;
    }

    @Override
    public void assistanceListSuccessful(Object object) {
        // Only the first returned record is used; a null or empty list gives a blank record, so
        // the next confirmation creates a new one.
        List<AssistanceEntity> assistanceEntities = (List<AssistanceEntity>) object;
        if (assistanceEntities != null && assistanceEntities.size() > 0) {
            assistanceEntity = assistanceEntities.get(0);
        } else {
            assistanceEntity = new AssistanceEntity();
        }
        setAssistance();
    }

    /**
     * Fills only labels whose stored value is non-null; the others keep their current text.
     */
    private void setAssistance() {
        if (assistanceEntity.getDateStart() != null)
            tviAssistanceHourStart.setText("Entrada: " + Util.convertDate(assistanceEntity.getDateStart()));
        if (assistanceEntity.getBreakStart() != null)
            tviAssistanceHourBreakStart.setText("Inicio de Refrigerio: " + Util.convertDate(assistanceEntity.getBreakStart()));
        if (assistanceEntity.getBreakEnd() != null)
            tviAssistanceHourBreakEnd.setText("Fin de Refrigerio: " + Util.convertDate(assistanceEntity.getBreakEnd()));
        if (assistanceEntity.getDateEnd() != null)
            tviAssistanceHourEnd.setText("Salida: " + Util.convertDate(assistanceEntity.getDateEnd()));
    }

    @Override
    public void showMessage(String message) {
        // Skips the toast when a callback arrives after the fragment has left its activity.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void loadData() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached activity is not held; showLoading and the menu button need a
        // host attached again.
        mListener = null;
    }


    @Override
    public void employeesUnsuccessful(Object object) {

    }

    @Override
    public void assistanceListUnsuccessful(Object object) {

    }
}
