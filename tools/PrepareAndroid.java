/*
 * Build step (run by exec-maven-plugin in generate-sources): what the Android Gradle plugin would do for the app.
 * - jetifies the libraries that still name android.support.* and no androidx.*;
 * - unpacks every AAR: classes.jar and libs/*.jar into target/classes, res/ and assets/ into target/aar/<name>/;
 * - runs Debian's aapt once over the app's res/ and the libraries' res/ (as overlays), writing R.java for the app
 *   and for each library package whose R classes library code references, and target/resources.ap_ for Robolectric.
 * Arguments: <target dir> <R source dir>. Reads target/aars.txt and target/jars.txt (maven-dependency-plugin).
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Work happens in main; the unpacking pass is skipped when the stamp still matches, but aapt runs
 * on every build using the package list saved by an earlier pass.
 */
public class PrepareAndroid {
    /**
     * Matches an internal class name such as "com/facebook/R$id" in raw class bytes; group 1 is
     * the slash path "com/facebook". Only lowercase names with at least two segments match.
     */
    static final Pattern R_REF = Pattern.compile("([a-z][a-z0-9_]*(?:/[a-z][a-z0-9_]*)+)/R\\$[a-z]+");
    /**
     * Takes the first package attribute found when the manifest is read as plain text.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]), gen = Paths.get(args[1]), classes = target.resolve("classes");
        Path aarDir = target.resolve("aar"), stamp = target.resolve("aar/.done");
        // Trimming drops trailing newlines, so a newline change alone does not make the stamp look
        // stale.
        String aars = Files.readString(target.resolve("aars.txt")).trim();
        String jars = Files.readString(target.resolve("jars.txt")).trim();
        // A TreeSet keeps the packages sorted and without duplicates, so the joined list comes out
        // the same on every run.
        Set<String> rPackages = new TreeSet<>(List.of("com.facebook", "butterknife"));
        Files.createDirectories(classes);
        Files.createDirectories(gen);
        // Any change in either dependency list reruns the unpacking. The stamp is written only
        // after the loop finishes, so a failed pass is repeated on the next build.
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(aars + jars)) {
            List<String> packages = new ArrayList<>(), referenced = new ArrayList<>();
            for (String p : (aars + File.pathSeparator + jars).split(File.pathSeparator)) {
                if (p.isEmpty()) continue;
                File file = new File(p);
                boolean aar = p.endsWith(".aar");
                // A plain jar is copied into classes only when it needs jetifying; every AAR is
                // always unpacked.
                if (!aar && !needsJetifier(file)) continue;
                // The jetified copy keeps the original file name, so the AAR name taken below is
                // unchanged.
                if (needsJetifier(file)) file = jetify(file, target.resolve("jetified"));
                if (!aar) { try (ZipInputStream in = new ZipInputStream(new FileInputStream(file))) { unzip(in, classes, referenced); } continue; }
                // For example, "foo.aar" gives "foo", which becomes the folder target/aar/foo.
                String name = file.getName().replaceAll("\\.aar$", "");
                try (ZipFile zip = new ZipFile(file)) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            unzip(new ZipInputStream(zip.getInputStream(e)), classes, referenced);
                        } else if (n.startsWith("res/") || n.startsWith("assets/")) {
                            Path out = aarDir.resolve(name).resolve(n);
                            Files.createDirectories(out.getParent());
                            // Files left by an earlier run are overwritten.
                            Files.copy(zip.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING);
                        } else if (n.equals("AndroidManifest.xml")) {
                            Matcher m = PACKAGE.matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                            if (m.find()) packages.add(m.group(1));
                        }
                    }
                }
            }
            // A package counts only if class bytes reference its R classes and some library
            // manifest declares it. A reference to com/facebook/R$id yields "com.facebook", which
            // is kept only if that manifest package was seen.
            for (String r : referenced) if (packages.contains(r)) rPackages.add(r);
            // The list is joined with colons because it is passed as aapt's --extra-packages
            // value.
            Files.writeString(target.resolve("aar/r-packages.txt"), String.join(":", rPackages));
            Files.writeString(stamp, aars + jars);
        }
        // The list is read back from the file so that a skipped pass still uses the list saved
        // earlier.
        aapt(target, gen, aarDir, Files.readString(target.resolve("aar/r-packages.txt")));
    }

    static boolean needsJetifier(File file) throws IOException {
        // Archives over 20,000,000 bytes are reported as not needing jetifying without being read.
        if (file.length() > 20_000_000) return false;
        String all;
        if (file.getName().endsWith(".aar")) {
            try (ZipFile zip = new ZipFile(file)) {
                ZipEntry e = zip.getEntry("classes.jar");
                if (e == null) return false;
                // For an AAR, only classes.jar is scanned; the jars under libs/ are not checked.
                all = inflate(new ZipInputStream(zip.getInputStream(e)));
            }
        } else {
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(file))) {
                all = inflate(in);
            }
        }
        // Any androidx/ text anywhere means no jetifying, even if android/support/ names also
        // appear.
        return all.contains("android/support/") && !all.contains("androidx/");
    }

    /**
     * ISO-8859-1 maps each byte to exactly one char, so byte sequences in the class files can be
     * searched as substrings. Every class is held in memory at once.
     */
    static String inflate(ZipInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (ZipEntry e; (e = in.getNextEntry()) != null; )
            if (e.getName().endsWith(".class")) sb.append(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
        return sb.toString();
    }

    static File jetify(File in, Path dir) throws IOException {
        Files.createDirectories(dir);
        File out = dir.resolve(in.getName()).toFile();
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null);
        processor.transform2(Set.of(new FileMapping(in, out)), true, false);
        return out;
    }

    static void unzip(ZipInputStream in, Path dest, List<String> referenced) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            byte[] bytes = in.readAllBytes();
            // Entries at the same path from different jars overwrite one another, so the last one
            // written wins.
            Path out = dest.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.write(out, bytes);
            if (e.getName().endsWith(".class")) {
                Matcher m = R_REF.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
                while (m.find()) referenced.add(m.group(1).replace('/', '.'));
            }
        }
    }

    static void aapt(Path target, Path gen, Path aarDir, String extraPackages) throws Exception {
        // Source paths are relative, so the build must run from the module directory. Passing -m
        // makes aapt create package folders under the -J directory.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
        List<String> assets = new ArrayList<>();
        try (var libs = Files.list(aarDir)) {
            // Sorting gives a fixed -S order. The app's own res comes first, so it takes
            // precedence over library resources.
            for (Path lib : libs.filter(Files::isDirectory).sorted().toList()) {
                if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
                if (Files.isDirectory(lib.resolve("assets"))) { assets.add("-A"); assets.add(lib.resolve("assets").toString()); }
            }
        }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        // App assets are added before any library assets.
        cmd.addAll(assets);
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--extra-packages", extraPackages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to the build log, and a nonzero exit stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }
}
