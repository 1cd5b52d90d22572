// Build step: SmartRefreshLayout's served AARs still name the old Android support library, which is not served.
// This rewrites their class files to the AndroidX names (what a Gradle build's jetifier does), using ASM.
import java.io.IOException;
import java.nio.file.*;
import java.util.Map;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Renames class references in compiled class files from the old Android support library to their
 * AndroidX or Material equivalents, working on internal slash-separated names.
 */
public class Jetify {
    /**
     * Some keys are whole class names and some are package prefixes, and the remapper picks the
     * longest key that matches. So "android/support/v4/view/ViewPager" and its inner classes such
     * as "ViewPager$OnPageChangeListener" beat the shorter "android/support/v4/view/" entry.
     */
    static final Map<String, String> PREFIXES = Map.ofEntries(
            Map.entry("android/support/annotation/", "androidx/annotation/"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/view/", "androidx/core/view/"),
            Map.entry("android/support/v4/content/", "androidx/core/content/"),
            Map.entry("android/support/v4/widget/", "androidx/core/widget/"),
            Map.entry("android/support/v4/app/", "androidx/fragment/app/"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"));

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Longest-prefix search: "android/support/v4/view/ViewCompat" matches only the
                // view/ key and becomes "androidx/core/view/ViewCompat". A name that matches no
                // key comes back unchanged.
                String best = null;
                for (String p : PREFIXES.keySet()) {
                    if (name.startsWith(p) && (best == null || p.length() > best.length())) best = p;
                }
                return best == null ? name : PREFIXES.get(best) + name.substring(best.length());
            }
        };
        // args[0] is the root directory, which is walked recursively; try-with-resources closes
        // the walk stream.
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            // Casting the stream's iterator to Iterable drives a plain for loop, so the
            // IOException from reading or writing a file leaves main directly rather than through
            // a lambda.
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                ClassReader reader = new ClassReader(Files.readAllBytes(f));
                // Flags 0 means no frames or max sizes are recomputed. Renaming leaves the
                // existing stack map frames valid, and the writer never needs to load classes to
                // find common supertypes.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                // The file is overwritten in place. A second run changes nothing, because no
                // replacement name starts with a key.
                Files.write(f, writer.toByteArray());
            }
        }
    }
}
