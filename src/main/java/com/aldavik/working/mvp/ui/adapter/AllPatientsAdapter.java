/*
 * Keeps a flat list of title and patient entries and picks each row's type from the entry and the
 * select mode. Patient rows are PatientItemViewHolder instances that report taps back to this
 * adapter, which maps the tapped bean to its entry, hands the entry to the callback and rebinds
 * that row. The selection itself lives only in the callback, and isChecked reads it on every bind,
 * so the callback must update before a row is redrawn.
 */
package com.aldavik.working.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.common.entity.PatientBean;
import com.aldavik.working.R;
import com.aldavik.working.entity.AZItemEntity;
import com.aldavik.working.mvp.ui.im.holder.PatientItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.patient.PatientListCallback;

/**
 * A-Z patient list: letter (group) title rows followed by their patients. In select mode rows show
 * a check mark and taps go to the callback, whose getItems() is the current selection.
 * Callers read the rows both as items and through getItems().
 */
public class AllPatientsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PatientItemViewHolder.PatientActionListener {

    /**
     * Patient rows use a separate type per mode because the select flag is fixed when the holder
     * is created, so a holder built for one mode is never recycled into the other.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_PATIENT = 1;
    private static final int TYPE_PATIENT_SELECT = 2;

    /**
     * May be null; then no row is ever checked and select or unselect taps change nothing.
     */
    @Nullable
    private final PatientListCallback callback;
    /**
     * getItems hands out this list itself, so a caller that edits it must notify the adapter.
     */
    private final List<AZItemEntity<PatientBean>> items = new ArrayList<>();
    private boolean selectMode = false;

    public AllPatientsAdapter(@Nullable PatientListCallback callback) {
        this.callback = callback;
    }

    public List<AZItemEntity<PatientBean>> getItems() {
        return items;
    }

    /** Replaces all rows; null empties the list. */
    public void setItems(@Nullable List<AZItemEntity<PatientBean>> list) {
        // Entries are copied in, so later changes to the caller's list do not reach the adapter.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void submitList(@Nullable List<AZItemEntity<PatientBean>> list) {
        setItems(list);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Every patient row changes its view type, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public void refreshItem(AZItemEntity<PatientBean> item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public boolean isTitleAt(int position) {
        return position >= 0 && position < items.size() && items.get(position).isTitle();
    }

    /** Position of the title row whose letters match (case-insensitive), or -1. */
    public int findTitlePosition(String letter) {
        for (int i = 0; i < items.size(); i++) {
            AZItemEntity<PatientBean> item = items.get(i);
            // Title rows with no letters are skipped; for example "b" finds the title whose
            // letters are "B".
            if (item.isTitle() && item.getSortLetters() != null
                    && item.getSortLetters().equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    /** True when the count equals the number of selectable patient rows (the assistant row is not one). */
    public boolean isAllSelected(int selectedCount) {
        int selectable = 0;
        for (AZItemEntity<PatientBean> item : items) {
            if (!item.isTitle() && item.getValue() != null && !item.getValue().isMingYiAssistant()) {
                selectable++;
            }
        }
        // Example: three patients, one of them the assistant, give two selectable rows; an empty
        // list never counts as all selected.
        return selectable > 0 && selectedCount == selectable;
    }

    /** The patient was opened: its "new" mark goes away. */
    public void clearNewFlag(String patientId) {
        for (int i = 0; i < items.size(); i++) {
            PatientBean patient = items.get(i).getValue();
            // Every row of that patient is cleared, not only the first.
            if (!items.get(i).isTitle() && patient != null && patientId.equals(patient.getId())) {
                patient.setNewFlag(0);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isTitle() ? TYPE_TITLE : (selectMode ? TYPE_PATIENT_SELECT : TYPE_PATIENT);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            View view = inflater.inflate(R.layout.wt_holder_all_patients_title, parent, false);
            // Title rows need no holder class, but onBindViewHolder casts itemView to TextView, so
            // the title layout's root must be a TextView.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        View view = inflater.inflate(R.layout.wt_holder_all_patients_content, parent, false);
        return new PatientItemViewHolder(view, viewType == TYPE_PATIENT_SELECT, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AZItemEntity<PatientBean> item = items.get(position);
        if (holder instanceof PatientItemViewHolder) {
            ((PatientItemViewHolder) holder).bind(position, item.getValue());
        } else {
            ((TextView) holder.itemView).setText(item.getSortLetters());
        }
    }

    @Nullable
    private AZItemEntity<PatientBean> findItem(PatientBean patient) {
        for (AZItemEntity<PatientBean> item : items) {
            // Compared by reference, so the bean must be the very object bound to the row.
            if (!item.isTitle() && item.getValue() == patient) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean isChecked(@NonNull PatientBean patientBean) {
        if (callback == null) {
            return false;
        }
        for (AZItemEntity<PatientBean> item : callback.getItems()) {
            PatientBean value = item.getValue();
            // Matches the same object or an equal non-null id, so a selection holding another bean
            // of the same patient still checks the row.
            if (value == patientBean || (value != null && value.getId() != null && value.getId().equals(patientBean.getId()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSelect(@NonNull PatientBean patientBean) {
        AZItemEntity<PatientBean> item = findItem(patientBean);
        if (item != null && callback != null) {
            // The callback updates the selection first so the rebind reads the new checked state.
            callback.onItemSelected(item);
            refreshItem(item);
        }
    }

    @Override
    public void onUnselect(@NonNull PatientBean patientBean) {
        AZItemEntity<PatientBean> item = findItem(patientBean);
        if (item != null && callback != null) {
            callback.onItemRemoved(item);
            refreshItem(item);
        }
    }
}
