/*
 * Lists saved printer configurations, each row with a name, an address, a main-printer checkbox
 * and a delete icon. removeItem and updateItem save the list to preferences each time they change
 * it. A delete tap asks for confirmation and passes the printer to onDeletePrinter; a checkbox tap
 * passes the printer, with its new main flag and its position, to onUpdatePrinter. Checkboxes of
 * bound rows are tracked in mainPrinterList, added on bind and removed on recycle, and
 * checkedAsMain refuses a new main printer while another tracked checkbox is checked. Whole-row
 * clicks go through the adapter to the optional onClickListener.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.PrinterConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PrintersAdapter extends RecyclerView.Adapter<PrintersAdapter.ViewHolder> implements View.OnClickListener {

    private List<PrinterConfiguration> items;
    private View.OnClickListener onClickListener;
    /**
     * Set only when a holder is created, so dialogs, toasts and saving need at least one row to
     * have been created first.
     */
    private Context mContext;

    public void setListener(OnPrinterListener listener) {
        this.listener = listener;
    }

    /**
     * Has to be set before the user confirms a delete or taps a checkbox, since both call it
     * without a null check.
     */
    private OnPrinterListener listener;
    /**
     * Only rows bound now are compared, so a checked box in a row that is not bound does not block
     * another choice.
     */
    private List<CheckBox> mainPrinterList = new ArrayList<>();

    public OnPrinterListener getListener() {
        return listener;
    }

    @Override
    public PrintersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_printer, parent, false);
        // Row clicks reach onClick below, which forwards them to onClickListener if one is set.
        view.setOnClickListener(this);
        return new PrintersAdapter.ViewHolder(view);
    }

    @Override
    public void onViewRecycled(PrintersAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only this holder's checkbox stops being tracked; other visible rows stay in the list.
        mainPrinterList.remove(holder.mcbPrinterMain);
    }

    @Override
    public void onBindViewHolder(PrintersAdapter.ViewHolder holder, int position) {
        if (items != null) {
            final PrinterConfiguration item = items.get(position);
            holder.itemView.setTag(item);
            // Stores the position so checkedAsMain can report it with the update.
            holder.mTviPrinterName.setTag(position);
            holder.mTviPrinterName.setText(item.getName());
            holder.mTviPrinterAddress.setText(item.getAddressDevices());
            holder.mcbPrinterMain.setChecked(item.isMainPrinter());
            // Each bound checkbox is tracked once, whatever order rows are bound in.
            if (!mainPrinterList.contains(holder.mcbPrinterMain)) {
                mainPrinterList.add(holder.mcbPrinterMain);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        if (this.onClickListener != null) {
            this.onClickListener.onClick(v);
        }
    }

    public List<PrinterConfiguration> getItems() {
        return items;
    }

    public void setItems(List<PrinterConfiguration> items) {
        this.items = items;
        // Refreshes every row, since the new list can differ from the old one in any way.
        notifyDataSetChanged();
    }

    public void removeItem(PrinterConfiguration item) {
        // The index is read before removal because the item's place is gone afterwards, and the
        // notification must name the removed row.
        int indexOf = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(indexOf);
        // The whole remaining list is saved after each change.
        new PreferencesHelper().savePrinters(mContext, items);
    }

    public void updateItem(PrinterConfiguration item, int position) {
        items.set(position, item);
        notifyItemChanged(position);
        new PreferencesHelper().savePrinters(mContext, items);
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviPrinterName)
        TextView mTviPrinterName;
        @BindView(R.id.tviPrinterAddress)
        TextView mTviPrinterAddress;
        @BindView(R.id.cbPrinterMain)
        CheckBox mcbPrinterMain;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ivDelete)
        public void delete() {
            // The tag holds the printer bound to this row, so the dialog names it and the listener
            // receives it.
            final PrinterConfiguration printerConfiguration = (PrinterConfiguration) itemView.getTag();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setMessage("¿Desea eliminar la impresora " + printerConfiguration.getName() + "?");
            alertDialog.setTitle("Eliminar");
            // Only "Si" reaches the listener; "No" just closes the dialog.
            alertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onDeletePrinter(printerConfiguration);
                }
            });
            alertDialog.setNegativeButton("No", null);
            alertDialog.show();
        }

        @OnClick(R.id.cbPrinterMain)
        public void checkedAsMain() {
            PrinterConfiguration printerConfiguration = (PrinterConfiguration) itemView.getTag();
            // This is the position stored at the last bind.
            int position = (int) mTviPrinterName.getTag();
            boolean isAnyMainPrinter = false;
            // The clicked box has already toggled, so it is skipped and only the others are
            // checked. Example: with A checked, tapping B checks B, finds A checked, unchecks B
            // and shows the toast; with A unchecked, B's new state is sent to the listener.
            for (int i = 0; i < mainPrinterList.size(); i++) {
                CheckBox cbPrinterMain = mainPrinterList.get(i);
                if (cbPrinterMain != mcbPrinterMain && cbPrinterMain.isChecked()) {
                    isAnyMainPrinter = true;
                }
            }
            if (isAnyMainPrinter) {
                mcbPrinterMain.setChecked(false);
                Toast.makeText(mContext, "Ya hay configurada una impresora como principal", Toast.LENGTH_SHORT).show();
            } else {
                if (mcbPrinterMain.isChecked()) {
                    printerConfiguration.setMainPrinter(true);
                } else {
                    printerConfiguration.setMainPrinter(false);
                }
                listener.onUpdatePrinter(printerConfiguration, position);
            }
        }

    }

    /**
     * Callbacks for a confirmed delete and for a main flag changed at a list position.
     */
    public interface OnPrinterListener {
        void onDeletePrinter(PrinterConfiguration printerConfiguration);
        void onUpdatePrinter(PrinterConfiguration printerConfiguration, int position);
    }
}
