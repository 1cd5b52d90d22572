/*
 * Gives fragments a fixed start-up: the host activity is stored on attach, createViewBinding
 * supplies the root view, and the four set-up hooks run in order once the view exists. Subclasses
 * override only the hooks they need, since each one does nothing by default.
 */
package com.live.wallpaper.glitter.wallpaper.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's fragments: inflates the binding, then sets the views up and starts observing.
 */
public abstract class BaseFragment extends Fragment {

    public ViewBinding binding;
    public FragmentActivity activity;

    @NonNull
    public abstract ViewBinding createViewBinding();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The field is never cleared on detach, so getHostActivity returns null only before the
        // first attach.
        this.activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A new binding is made each time the view is created, and it replaces the previous one.
        binding = createViewBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views first: the observers feed the adapters the set-up step creates.
        setupViews();
        initView();
        observeViewModel();
        observeData();
    }

    public void setupViews() {
    }

    public void initView() {
    }

    public void observeViewModel() {
    }

    public void observeData() {
    }

    public Activity getHostActivity() {
        // Returns the same object as the activity field, with no requireActivity check.
        return activity;
    }
}
