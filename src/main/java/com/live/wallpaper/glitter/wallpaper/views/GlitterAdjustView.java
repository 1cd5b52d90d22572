/*
 * Builds a glitter adjustment panel with four tab buttons (size, density, speed and toggles) that
 * each swap one tool layout into toolsContainer. The three seek-bar layouts and the toggle layout
 * are inflated once in the constructor and kept for reuse. setMaterial must run before editing: it
 * copies a GlitterSettings into both the saved* snapshot fields and the live fields, syncs every
 * control, and registers the settings with GlitterManager as the ones being edited. Each later
 * edit updates a live field, sets changed and notifies the optional AdjustListener.
 */
package com.live.wallpaper.glitter.wallpaper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.wallpaper.glitter.wallpaper.databinding.LayoutGlitterAdjustBinding;
import com.live.wallpaper.glitter.wallpaper.databinding.LayoutGlitterProgressBinding;
import com.live.wallpaper.glitter.wallpaper.databinding.LayoutGlitterToggleBinding;
import com.live.wallpaper.glitter.wallpaper.engine.glitter.GlitterManager;

import app.wallpaper.live.glitter.core.data.config.GlitterSettings;

public class GlitterAdjustView extends FrameLayout {
    /**
     * Root layout, inflated and attached to this view in the constructor.
     */
    public LayoutGlitterAdjustBinding binding;

    /**
     * Sub-panels inflated with no parent attached; only the one whose tab is selected sits in
     * toolsContainer at a time.
     */
    public LayoutGlitterProgressBinding sizeBinding;
    public LayoutGlitterProgressBinding densityBinding;
    public LayoutGlitterProgressBinding speedBinding;
    public LayoutGlitterToggleBinding toggleBinding;

    /**
     * Defaults in effect until setMaterial runs: auto-detect and sensor on, texture and invert
     * off, every level 50.
     */
    public boolean savedAutoDetect = true;
    public boolean savedTexture = false;
    public boolean savedInvert = false;
    public boolean savedSensorEnabled = true;

    public int savedSizeLevel = 50;
    public int savedDensityLevel = 50;
    public int savedSpeedLevel = 50;
    public boolean autoDetectEnabled = true;
    public boolean textureEnabled = false;
    public boolean invertEnabled = false;

    /**
     * Live values the controls edit; toggleState follows the 3D button's selected state and is
     * loaded from sensorEnabled.
     */
    public int sizeLevel = 50;
    public int densityLevel = 50;
    public int speedLevel = 50;
    public boolean toggleState = true;

    /**
     * Set by every edit (bars and toggle panel); cleared when setMaterial loads new settings.
     */
    public boolean changed = false;
    /**
     * May be null; every edit handler checks it before calling onAdjusted.
     */
    public AdjustListener listener;

    public GlitterAdjustView(@NonNull Context context) {
        this(context, null);
    }

    public final void showDensity() {
        // Clearing first is required: each sub-panel root can have only one parent, so re-adding
        // it without removeAllViews would throw when a tab is tapped twice.
        clearSelection();
        binding.densityButton.setSelected(true);
        binding.toolsContainer.addView(densityBinding.getRoot());
    }

    public final void showToggle() {
        clearSelection();
        binding.toggleButton.setSelected(true);
        binding.toolsContainer.addView(toggleBinding.getRoot());
    }

    public final void showSpeed() {
        clearSelection();
        binding.speedButton.setSelected(true);
        binding.toolsContainer.addView(speedBinding.getRoot());
    }

    public final void showSize() {
        clearSelection();
        binding.sizeButton.setSelected(true);
        binding.toolsContainer.addView(sizeBinding.getRoot());
    }

    public final void clearSelection() {
        // Empties the container and deselects every tab, leaving no panel shown.
        binding.toolsContainer.removeAllViews();
        binding.densityButton.setSelected(false);
        binding.toggleButton.setSelected(false);
        binding.speedButton.setSelected(false);
        binding.sizeButton.setSelected(false);
    }

    /**
     * Loads the settings to edit: the saved* fields keep the values from before (cancel restores
     * them), the live fields, bars and boxes start from them. The settings become the ones GlitterManager saves.
     */
    public void setMaterial(GlitterSettings settings) {
        // Registers this settings object with GlitterManager as the one being edited.
        GlitterManager.getInstance().editing = settings;
        savedSizeLevel = sizeLevel = settings.particleSize;
        savedDensityLevel = densityLevel = settings.particleCount;
        savedSpeedLevel = speedLevel = settings.particleSpeed;
        savedAutoDetect = autoDetectEnabled = settings.autoDetect;
        savedTexture = textureEnabled = settings.texture;
        savedInvert = invertEnabled = settings.invert;
        savedSensorEnabled = toggleState = settings.sensorEnabled;
        sizeBinding.seekBar.setProgress(sizeLevel);
        densityBinding.seekBar.setProgress(densityLevel);
        speedBinding.seekBar.setProgress(speedLevel);
        toggleBinding.use3dButton.setSelected(toggleState);
        toggleBinding.autoDetectBox.setChecked(autoDetectEnabled);
        toggleBinding.textureBox.setChecked(textureEnabled);
        toggleBinding.invertBox.setChecked(invertEnabled);
        // The texture and invert boxes are usable only while auto-detect is on; the auto-detect
        // handler keeps the same rule.
        toggleBinding.textureBox.setEnabled(autoDetectEnabled);
        toggleBinding.invertBox.setEnabled(autoDetectEnabled);
        // Reset last, because setChecked above fires a box's change listener whenever its state
        // flips, and those listeners set changed to true.
        changed = false;
    }

    public void setListener(AdjustListener listener) {
        this.listener = listener;

    }

    public GlitterAdjustView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlitterAdjustView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = LayoutGlitterAdjustBinding.inflate(LayoutInflater.from(getContext()), this, true);
        //点击
        binding.toggleButton.setOnClickListener(view -> showToggle());
        binding.densityButton.setOnClickListener(view -> showDensity());
        binding.speedButton.setOnClickListener(view -> showSpeed());
        binding.sizeButton.setOnClickListener(view -> showSize());
        //布局初始化
        sizeBinding = LayoutGlitterProgressBinding.inflate(LayoutInflater.from(getContext()), binding.toolsContainer, false);
        sizeBinding.titleText.setText("Glitter Size");
        sizeBinding.seekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));

        densityBinding = LayoutGlitterProgressBinding.inflate(LayoutInflater.from(getContext()), binding.toolsContainer, false);
        densityBinding.titleText.setText("Glitter Density");
        densityBinding.seekBar.setOnSeekBarChangeListener(new DensitySeekBarListener(this));

        speedBinding = LayoutGlitterProgressBinding.inflate(LayoutInflater.from(getContext()), binding.toolsContainer, false);
        speedBinding.seekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        speedBinding.titleText.setText("Glitter Speed");

        toggleBinding = LayoutGlitterToggleBinding.inflate(LayoutInflater.from(getContext()), binding.toolsContainer, false);
        // Flips from the button's current selected state, so the field and the button stay in step
        // even if they had drifted apart.
        toggleBinding.use3dButton.setOnClickListener(view -> {
            changed = true;
            toggleState = !toggleBinding.use3dButton.isSelected();
            toggleBinding.use3dButton.setSelected(toggleState);
            if (listener != null) {
                listener.onAdjusted();
            }
        });

        toggleBinding.autoDetectBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            changed = true;
            autoDetectEnabled = checked;
            // Setting the box to the state it already has does not fire the listener again, so
            // this cannot loop.
            toggleBinding.autoDetectBox.setChecked(autoDetectEnabled);
            toggleBinding.textureBox.setEnabled(autoDetectEnabled);
            toggleBinding.invertBox.setEnabled(autoDetectEnabled);
            if (listener != null) {
                listener.onAdjusted();
            }
        });
        toggleBinding.textureBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            changed = true;
            textureEnabled = checked;
            toggleBinding.textureBox.setChecked(textureEnabled);
            if (listener != null) {
                listener.onAdjusted();
            }
        });
        toggleBinding.invertBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            changed = true;
            invertEnabled = checked;
            toggleBinding.invertBox.setChecked(invertEnabled);
            if (listener != null) {
                listener.onAdjusted();
            }
        });
    }


    /**
     * Called after each edit to the 3D button or the three checkboxes.
     */
    public interface AdjustListener {
        void onAdjusted();
    }
}
