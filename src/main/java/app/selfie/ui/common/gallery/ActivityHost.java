package app.selfie.ui.common.gallery;

/**
 * The screen that a gallery adapter is handed.
 */
public interface ActivityHost {
}
