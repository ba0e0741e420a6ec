/*
 * Binds the about screen, a LinearLayout root holding five TextViews: appName, privacyPolicyView,
 * serviceAgreementView, tvVersion and uidView. Both inflate overloads build
 * R.layout.fragment_about and pass the root to bind, and the second also adds the root to a parent
 * when asked. bind looks the five views up in field order and throws a NullPointerException naming
 * the first id it cannot find. All references are final once the binding is created.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.obdarex.smartdrawer.R;

public final class FragmentAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView privacyPolicyView;

    @NonNull
    public final TextView serviceAgreementView;

    /**
     * Backed by the layout id tv_version rather than a camel-case id, so a lookup failure names
     * "id/tv_version".
     */
    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView uidView;

    private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView appName, @NonNull TextView privacyPolicyView, @NonNull TextView serviceAgreementView, @NonNull TextView tvVersion, @NonNull TextView uidView) {
        this.rootView = rootView;
        this.appName = appName;
        this.privacyPolicyView = privacyPolicyView;
        this.serviceAgreementView = serviceAgreementView;
        this.tvVersion = tvVersion;
        this.uidView = uidView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is returned detached and has no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params. A true attachToParent needs a non-null parent,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id, reported when that view is missing.
        int id;
        missingId: {
            // Lookups stop at the first null. If the layout lacked both privacyPolicyView and
            // uidView, the message would name only privacyPolicyView.
            id = R.id.appName;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.privacyPolicyView;
            TextView privacyPolicyView = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyView == null) {
                break missingId;
            }

            id = R.id.serviceAgreementView;
            TextView serviceAgreementView = ViewBindings.findChildViewById(rootView, id);
            if (serviceAgreementView == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.uidView;
            TextView uidView = ViewBindings.findChildViewById(rootView, id);
            if (uidView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when all five
            // children were found.
            return new FragmentAboutBinding((LinearLayout) rootView, appName, privacyPolicyView,
                    serviceAgreementView, tvVersion, uidView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
