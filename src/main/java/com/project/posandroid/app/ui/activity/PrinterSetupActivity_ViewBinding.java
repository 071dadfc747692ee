/*
 * Connects PrinterSetupActivity's layout to its fields and click handlers. The constructor looks
 * up each required view and casts the typed ones. Clicks on the test, search, save and back views
 * go through debounced listeners to testPrinter, searchDevices, savePrinterSetup and back. The
 * four View fields remember those clickable views so unbind can remove their listeners after
 * clearing the activity fields. unbind works once; a second call throws IllegalStateException.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.custom.CIDevicesList;

public class PrinterSetupActivity_ViewBinding implements Unbinder {
  private PrinterSetupActivity target;

  /**
   * Held only for unbind. These fields are named after layout ids, not activity fields; for
   * example, btnTestPrinter feeds mTestPrinterButton.
   */
  private View btnTestPrinterView;

  private View btnSearchDevicesView;

  private View savePrinterButtonView;

  private View backButtonContainerView;

  @UiThread
  public PrinterSetupActivity_ViewBinding(PrinterSetupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterSetupActivity_ViewBinding(final PrinterSetupActivity target, View source) {
    this.target = target;

    View view;
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    // Activity field names differ from layout ids here: eteName fills mEteName, and listdevices
    // fills mDevicesList.
    target.mEteName = Utils.findRequiredViewAsType(source, R.id.eteName, "field 'mEteName'", EditText.class);
    target.spiTypeConnection = Utils.findRequiredViewAsType(source, R.id.spiTypeConnection, "field 'spiTypeConnection'", Spinner.class);
    target.spiTypePaper = Utils.findRequiredViewAsType(source, R.id.spiTypePaper, "field 'spiTypePaper'", Spinner.class);
    // The check is against CIDevicesList, so the listdevices id must refer to a view of that class
    // or this throws.
    target.mDevicesList = Utils.findRequiredViewAsType(source, R.id.listdevices, "field 'mDevicesList'", CIDevicesList.class);
    // Despite the tvi prefix, this view is checked as an EditText; a plain TextView in the layout
    // would make this throw.
    target.mTviAddressDevices = Utils.findRequiredViewAsType(source, R.id.tviAddressDevices, "field 'mTviAddressDevices'", EditText.class);
    target.mSwiAutoPrinter = Utils.findRequiredViewAsType(source, R.id.swiAutoPrinter, "field 'mSwiAutoPrinter'", Switch.class);
    target.mSwiPrinter = Utils.findRequiredViewAsType(source, R.id.swiPrinter, "field 'mSwiPrinter'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btnTestPrinter, "field 'mTestPrinterButton' and method 'testPrinter'");
    target.mTestPrinterButton = Utils.castView(view, R.id.btnTestPrinter, "field 'mTestPrinterButton'", Button.class);
    btnTestPrinterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testPrinter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_devices, "field 'mSearchButton' and method 'searchDevices'");
    // mSearchButton and mSaveButton are stored as plain Views with no cast.
    target.mSearchButton = view;
    btnSearchDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchDevices();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_printer_button, "field 'mSaveButton' and method 'savePrinterSetup'");
    target.mSaveButton = view;
    savePrinterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePrinterSetup();
      }
    });
    target.spiModelPrinter = Utils.findRequiredViewAsType(source, R.id.spiModelPrinter, "field 'spiModelPrinter'", Spinner.class);
    // The back container has no activity field, so only its listener and backButtonContainerView
    // refer to it.
    view = Utils.findRequiredView(source, R.id.back_button_container, "method 'back'");
    backButtonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterSetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayLoading = null;
    target.mEteName = null;
    target.spiTypeConnection = null;
    target.spiTypePaper = null;
    target.mDevicesList = null;
    target.mTviAddressDevices = null;
    target.mSwiAutoPrinter = null;
    target.mSwiPrinter = null;
    target.mTestPrinterButton = null;
    target.mSearchButton = null;
    target.mSaveButton = null;
    target.spiModelPrinter = null;

    // Each stored view is non-null here, because the constructor assigned all four before unbind
    // could run.
    btnTestPrinterView.setOnClickListener(null);
    btnTestPrinterView = null;
    btnSearchDevicesView.setOnClickListener(null);
    btnSearchDevicesView = null;
    savePrinterButtonView.setOnClickListener(null);
    savePrinterButtonView = null;
    backButtonContainerView.setOnClickListener(null);
    backButtonContainerView = null;
  }
}
