/*
 * Orders File objects by last-modified time, oldest first; any other element type makes the casts
 * throw.
 */
package app.selfie.ui;

import java.io.File;
import java.util.Comparator;

import main.javafile.classes.SavedWorkActivity;

public class FileDateComparator implements Comparator {
    public FileDateComparator(SavedWorkActivity savedWorkActivity) {}

    @Override
    public int compare(Object o1, Object o2) {
        // Only the sign is returned, e.g. 5000 − 3000 = 2000 gives 1, so the long difference is
        // never cast to int.
        long difference = ((File) o1).lastModified() - ((File) o2).lastModified();
        if (difference > 0) {
            return 1;
        }
        if (difference == 0) {
            return 0;
        }
        return -1;
    }
}
