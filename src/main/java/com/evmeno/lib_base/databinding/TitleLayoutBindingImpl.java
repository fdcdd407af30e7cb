/*
 * Keeps the title bar views in step with a BaseViewModel's observable fields. Setting the model,
 * or any of the seven ObservableFields it exposes changing, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears the flags under the lock, re-reads only the
 * fields whose bits are set, moves its listeners to the current field objects and writes
 * visibility, text, image and click commands to the views. The flag mapping at the end of the
 * class ties bits 0–6 to the fields, bit 7 to the model itself and bit 8 to a full refresh.
 */
package com.evmeno.lib_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evmeno.lib_base.BR;
import com.evmeno.lib_base.base.BaseViewModel;
import com.evmeno.lib_base.command.BindingCommand;
import com.evmeno.lib_base.viewadapter.view.ViewAdapterKt;

public class TitleLayoutBindingImpl extends TitleLayoutBinding {

    /**
     * Both tables are null, so mapBindings is given no included layouts and no extra ID-only views
     * to consult.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public TitleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has six view slots, indices 0 to 5, which the private constructor
        // below casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching local field IDs 0 to 6 used by
        // updateRegistration and onFieldChange. The array positions give the container (0), back
        // icon (1), title (2), right text (3), right icon (4) and bottom line (5).
        super(bindingComponent, root, 7
            , (ImageView) bindings[1]
            , (View) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clearing each view's tag removes the marker mapBindings used to find it; setRootTag then
        // tags the root so the binding can be recovered from that view.
        this.backIv.setTag(null);
        this.titleBottomLine.setTag(null);
        this.titleLayout.setTag(null);
        this.titleRightIv.setTag(null);
        this.titleRightTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Starts from a full refresh so the first executeBindings writes every view even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only bit 8. 0x100 is part of every mask in
                // executeBindings (for example 0x181 & 0x100 is nonzero), so every block runs.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other ID returns false, telling the
        // caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 7 (0x80) is in every mask, so a new model, or null, makes executeBindings
            // re-read all seven fields and re-register their listeners.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. Each
        // slot maps to one field, in the same order as flag bits 0 to 6.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowRightIv((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowBottomLine((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowBackImage((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelRightText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelRightIv((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelShowRightText((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowRightIv(ObservableField<Boolean> ViewModelShowRightIv, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set reports) marks bit 0
        // (0x1); other field IDs return false and request no rebind. The six handlers below follow
        // the same rule for bits 1 through 6.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBottomLine(ObservableField<Boolean> ViewModelShowBottomLine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBackImage(ObservableField<Boolean> ViewModelShowBackImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightText(ObservableField<String> ViewModelRightText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightIv(ObservableField<Integer> ViewModelRightIv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowRightText(ObservableField<Boolean> ViewModelShowRightText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed inside the lock, so a change arriving while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelShowRightIvGet = null;
        BindingCommand<Object> viewModelClickBackCommand = null;
        ObservableField<Boolean> viewModelShowBottomLine = null;
        boolean viewModelShowRightIvBooleanUnboxed = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowRightIvGet = false;
        String viewModelTitleGet = null;
        BindingCommand<Object> viewModelClickRightIvCommand = null;
        Boolean viewModelShowBottomLineGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowBottomLineGet = false;
        BaseViewModel viewModel = mViewModel;
        ObservableField<Boolean> viewModelShowRightIv = null;
        Boolean viewModelShowBackImageGet1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowBottomLineGet1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackImageGet1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackImageGet1Boolean = false;
        String viewModelRightTextGet = null;
        ObservableField<Boolean> viewModelShowBackImage = null;
        Integer viewModelRightIvGet = null;
        ObservableField<Boolean> viewModelShowRightText = null;
        ObservableField<String> viewModelTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowRightTextGet = false;
        BindingCommand<Object> viewModelClickRightTvCommand = null;
        ObservableField<String> viewModelRightText = null;
        ObservableField<Integer> viewModelRightIv = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRightIvGet = 0;
        Boolean viewModelShowRightTextGet = null;

        // 0x1ff covers bits 0 to 8; with none set, nothing is read or written.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each block runs when its own bit, bit 7 or bit 8 is set. For example, a showRightIv
            // change sets 0x1, 0x1 & 0x181 is nonzero, and 0x1 matches no other field mask, so
            // only this read and the titleRightIv visibility write run.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showRightIv
                        viewModelShowRightIv = viewModel.getShowRightIv();
                    }
                    // updateRegistration moves listener slot 0 to the field just read, or drops it
                    // when the model or field is null. A field from a replaced model therefore
                    // stops marking this binding.
                    updateRegistration(0, viewModelShowRightIv);


                    // A null model, field or value leaves the Boolean null, and safeUnbox turns
                    // that into false, so the icon is hidden.
                    if (viewModelShowRightIv != null) {
                        // read viewModel.showRightIv.get()
                        viewModelShowRightIvGet = viewModelShowRightIv.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showRightIv.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowRightIvGet = ViewDataBinding.safeUnbox(viewModelShowRightIvGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showRightIv.get())
                viewModelShowRightIvBooleanUnboxed = androidxDatabindingViewDataBindingSafeUnboxViewModelShowRightIvGet;
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showBottomLine
                        viewModelShowBottomLine = viewModel.getShowBottomLine();
                    }
                    updateRegistration(1, viewModelShowBottomLine);


                    if (viewModelShowBottomLine != null) {
                        // read viewModel.showBottomLine.get()
                        viewModelShowBottomLineGet = viewModelShowBottomLine.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showBottomLine.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowBottomLineGet = ViewDataBinding.safeUnbox(viewModelShowBottomLineGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showBottomLine.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowBottomLineGet1 = androidxDatabindingViewDataBindingSafeUnboxViewModelShowBottomLineGet;
            }
            // The three click commands are plain getters with no listener registration, so they
            // are re-read only when the model is replaced or on a full refresh.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clickBackCommand
                        viewModelClickBackCommand = viewModel.getClickBackCommand();
                        // read viewModel.clickRightTvCommand
                        viewModelClickRightTvCommand = viewModel.getClickRightTvCommand();
                        // read viewModel.clickRightIvCommand
                        viewModelClickRightIvCommand = viewModel.getClickRightIvCommand();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Slot 2 follows the title field, so a later set on it sets bit 2 and re-runs
                    // only this read and the titleTv text write.
                    updateRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showBackImage
                        viewModelShowBackImage = viewModel.getShowBackImage();
                    }
                    updateRegistration(3, viewModelShowBackImage);


                    if (viewModelShowBackImage != null) {
                        // read viewModel.showBackImage.get()
                        viewModelShowBackImageGet1 = viewModelShowBackImage.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showBackImage.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackImageGet1 = ViewDataBinding.safeUnbox(viewModelShowBackImageGet1);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showBackImage.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackImageGet1Boolean = androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackImageGet1;
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightText
                        viewModelRightText = viewModel.getRightText();
                    }
                    updateRegistration(4, viewModelRightText);


                    if (viewModelRightText != null) {
                        // read viewModel.rightText.get()
                        viewModelRightTextGet = viewModelRightText.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightIv
                        viewModelRightIv = viewModel.getRightIv();
                    }
                    updateRegistration(5, viewModelRightIv);


                    // A null model or field leaves the Integer null, and safeUnbox turns it into 0
                    // before it reaches setBitmap.
                    if (viewModelRightIv != null) {
                        // read viewModel.rightIv.get()
                        viewModelRightIvGet = viewModelRightIv.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.rightIv.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRightIvGet = ViewDataBinding.safeUnbox(viewModelRightIvGet);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showRightText
                        viewModelShowRightText = viewModel.getShowRightText();
                    }
                    updateRegistration(6, viewModelShowRightText);


                    // With no model, showRightText reads as false and the right text is hidden,
                    // while its text is set to null by the 0x190 block.
                    if (viewModelShowRightText != null) {
                        // read viewModel.showRightText.get()
                        viewModelShowRightTextGet = viewModelShowRightText.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showRightText.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowRightTextGet = ViewDataBinding.safeUnbox(viewModelShowRightTextGet);
            }
        }
        // Writes use the same masks as the reads above, so a view is touched only when the values
        // it depends on were just recomputed. Locals left at their defaults are never written to a
        // view in the same pass.
        if ((dirtyFlags & 0x188L) != 0) {

            ViewAdapterKt.isVisible(this.backIv, androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackImageGet1Boolean);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // All three listeners share the 0x180 mask, so they are replaced together whenever the
            // model changes or everything is refreshed.
            ViewAdapterKt.onClickCommand(this.backIv, viewModelClickBackCommand);
            ViewAdapterKt.onClickCommand(this.titleRightIv, viewModelClickRightIvCommand);
            ViewAdapterKt.onClickCommand(this.titleRightTv, viewModelClickRightTvCommand);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            ViewAdapterKt.isVisible(this.titleBottomLine, androidxDatabindingViewDataBindingSafeUnboxViewModelShowBottomLineGet1);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // This uses a different ViewAdapterKt, in the image package, from the imported one
            // that handles visibility and clicks.
            com.evmeno.lib_base.viewadapter.image.ViewAdapterKt.setBitmap(this.titleRightIv, androidxDatabindingViewDataBindingSafeUnboxViewModelRightIvGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            ViewAdapterKt.isVisible(this.titleRightIv, viewModelShowRightIvBooleanUnboxed);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // A null right text, from a missing model or field, is passed on as null.
            TextViewBindingAdapter.setText(this.titleRightTv, viewModelRightTextGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            ViewAdapterKt.isVisible(this.titleRightTv, androidxDatabindingViewDataBindingSafeUnboxViewModelShowRightTextGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The title is written only when bit 2, 7 or 8 is set, so changes to other fields
            // leave titleTv alone.
            TextViewBindingAdapter.setText(this.titleTv, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showRightIv
        flag 1 (0x2L): viewModel.showBottomLine
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.showBackImage
        flag 4 (0x10L): viewModel.rightText
        flag 5 (0x20L): viewModel.rightIv
        flag 6 (0x40L): viewModel.showRightText
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
