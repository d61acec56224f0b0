/*
 * Concrete mine-fragment binding that gathers the root and twenty-six id-bearing views and passes
 * them to the abstract parent. The public constructor has mapBindings fill a twenty-seven-slot
 * array from the root, guided by the id-to-slot table in the static block. The private constructor
 * casts each slot into the parent's fields and keeps the NestedScrollView root. No variables or
 * observables exist, so the only state is one dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.smalls.chaoren.q.R;
import com.lorvenor.ui.widget.imageview.CircleImageView;
import com.lorvenor.ui.widget.statusbar.StatusBarHeightViewFrame;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the mapBindings array. For example, head is slot 1 and becomes
        // statusBarFrame, and iv_avatar is slot 26 even though avatarImage is the parent's fourth
        // view parameter.
        sViewsWithIds.put(R.id.head, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.tv_login, 3);
        sViewsWithIds.put(R.id.tv_nick, 4);
        sViewsWithIds.put(R.id.tv_id, 5);
        sViewsWithIds.put(R.id.iv_tag, 6);
        sViewsWithIds.put(R.id.grid, 7);
        sViewsWithIds.put(R.id.tv_model_type, 8);
        sViewsWithIds.put(R.id.tv_model, 9);
        sViewsWithIds.put(R.id.tv_cloth_type, 10);
        sViewsWithIds.put(R.id.tv_cloth, 11);
        sViewsWithIds.put(R.id.tv_diy_type, 12);
        sViewsWithIds.put(R.id.tv_diy, 13);
        sViewsWithIds.put(R.id.user_mod_vip_layout, 14);
        sViewsWithIds.put(R.id.user_mod_vip_des_tv, 15);
        sViewsWithIds.put(R.id.user_mod_vip_buy_tv, 16);
        sViewsWithIds.put(R.id.user_cloth_vip_layout, 17);
        sViewsWithIds.put(R.id.user_cloth_vip_des_tv, 18);
        sViewsWithIds.put(R.id.user_cloth_vip_buy_tv, 19);
        sViewsWithIds.put(R.id.tv_reduction, 20);
        sViewsWithIds.put(R.id.tv_help, 21);
        sViewsWithIds.put(R.id.tv_qq_qun, 22);
        sViewsWithIds.put(R.id.tv_kefu, 23);
        sViewsWithIds.put(R.id.tv_share, 24);
        sViewsWithIds.put(R.id.tv_setting, 25);
        sViewsWithIds.put(R.id.iv_avatar, 26);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 27 is slot 0 for the root plus the twenty-six ids in sViewsWithIds, and the
        // highest slot read below is 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. The first view argument
        // is slot 2, the ConstraintLayout stored as content, and the last is slot 14, stored as
        // userModVipLayout.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (GridLayout) bindings[7]
                , (StatusBarHeightViewFrame) bindings[1]
                , (CircleImageView) bindings[26]
                , (ImageView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[21]
                , (TextView) bindings[5]
                , (TextView) bindings[23]
                , (TextView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[22]
                , (TextView) bindings[20]
                , (TextView) bindings[25]
                , (TextView) bindings[24]
                , (TextView) bindings[19]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[16]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[14]
        );
        // The root is a NestedScrollView and is kept only here; the parent's content field is a
        // separate ConstraintLayout taken from slot 2.
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's tag is cleared, this binding is recorded on the root, so a later lookup
        // from that view returns this instance.
        setRootTag(root);
        // Setting the flag to 1 and requesting a rebind makes hasPendingBindings return true until
        // executeBindings clears it.
        invalidateAll();
    }

    // True while the dirty flag is set
    @Override
    public boolean hasPendingBindings() {
        // The flag is written inside synchronized blocks in invalidateAll and executeBindings, and
        // this read takes the same monitor so it sees their latest value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks all bindings dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No observable fields are watched
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // The layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    // Nothing to bind; only clears the dirty flag
    @Override
    public void executeBindings() {
        synchronized (this) {
            // The reset happens under the lock, so a concurrent hasPendingBindings sees either 1
            // or 0 and nothing in between.
            mDirtyFlags = 0;
        }
    }
}
