// Build step for Android under plain Maven (no Android Gradle plugin here):
//   resources <basedir> <framework-res.apk>  unpacks the AARs that maven-dependency-plugin copied, puts their
//       classes on the class path, packages src/main/res with every library's res through aapt into
//       target/resources.ap_ (Robolectric's binary resources) and compiles the libraries' R classes.
//   ids <basedir>  after compiling: replaces the committed R classes with aapt's ids.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class AndroidPrep {
    /**
     * Set once by main before any other method runs; every other path in this class is resolved
     * from one of the two.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // args[1] is the project base directory in both modes, while args[2], the
        // framework-res.apk path, is read only by the resources step.
        base = Paths.get(args[1]).toAbsolutePath();
        target = base.resolve("target");
        // Any first argument other than resources runs the ids step, which compiles the R sources
        // left in r-override into classes.
        if (args[0].equals("resources")) resources(args[2]);
        else compile(target.resolve("r-override"), target.resolve("classes"));
    }

    static void resources(String frameworkRes) throws Exception {
        // Each map goes from an AAR's file name without .aar to its path; a missing folder gives
        // an empty map.
        Map<String, Path> main = aars(target.resolve("aar/main")), test = aars(target.resolve("aar/test"));
        // An AAR in both sets counts only as main, so it is unpacked once, into classes.
        test.keySet().removeAll(main.keySet());
        Path unpacked = target.resolve("aars"), marker = unpacked.resolve(".set");
        // Marker text is the sorted main names, a -- line, then the sorted test names, so it
        // changes only when the dependency set does and not with listing order.
        String set = String.join("\n", new TreeSet<>(main.keySet())) + "\n--\n" + String.join("\n", new TreeSet<>(test.keySet()));
        // A changed set wipes everything built from the old AARs, including classes unpacked into
        // classes and test-classes and the R stamp in aapt-gen, so nothing from a dropped library
        // survives.
        if (!Files.exists(marker) || !Files.readString(marker).equals(set)) {
            for (String dir : List.of("aars", "classes", "test-classes", "aapt-gen", "r-gen", "r-override")) delete(target.resolve(dir));
            for (var e : main.entrySet()) unpack(e.getValue(), unpacked.resolve(e.getKey()), target.resolve("classes"));
            for (var e : test.entrySet()) unpack(e.getValue(), unpacked.resolve(e.getKey()), target.resolve("test-classes"));
            // The marker lives inside aars, which was just deleted, so an unpack that throws
            // leaves no marker and the next run unpacks again.
            Files.writeString(marker, set);
        }
        // maven-dependency-plugin copies afresh each build, so an AAR left from an earlier set can't linger
        delete(target.resolve("aar"));
        // -m creates package directories under -J, --non-constant-id makes the ids plain static
        // fields rather than constants, and --auto-add-overlay lets a later -S directory add
        // resources the first one lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-F", target.resolve("resources.ap_").toString(), "-S", base.resolve("src/main/res").toString()));
        List<String> libs = new ArrayList<>(main.keySet());
        // Sorting fixes the order of the library -S directories, and later of the generated R
        // classes, from run to run.
        Collections.sort(libs);
        for (String lib : libs) {
            Path res = unpacked.resolve(lib).resolve("res");
            if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        }
        Path gen = target.resolve("aapt-gen");
        Files.createDirectories(gen);
        // -J receives the app's R.java, and --output-text-symbols writes R.txt, the merged names
        // and ids that the library R classes are built from.
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", gen.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failed aapt stops the step before any R class or stamp is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Library R classes: each library's names with the final ids.
        Path rtxt = gen.resolve("R.txt"), stamp = gen.resolve("R.txt.compiled");
        // mismatch returns -1 only for identical files, so the R classes already compiled from
        // this exact R.txt still hold and only the test config is rewritten.
        if (Files.exists(stamp) && Files.mismatch(rtxt, stamp) == -1) { writeTestConfig(); return; }
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] f = line.split(" ", 4);
            // Example: "int string title 0x7f0e0012" maps "string title" to "int title =
            // 0x7f0e0012", and a styleable line "int[] styleable Bar { 0x1, 0x2 }" keeps its
            // braces as a Java array initializer.
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[0] + " " + f[2] + " = " + f[3]);
        }
        Map<String, TreeMap<String, TreeSet<String>>> byPackage = new TreeMap<>();
        for (String lib : libs) {
            Path libR = unpacked.resolve(lib).resolve("R.txt");
            if (!Files.exists(libR)) continue;
            // Libraries that share a manifest package fall into one R class, with their fields
            // merged.
            String pkg = manifestPackage(unpacked.resolve(lib).resolve("AndroidManifest.xml"));
            for (String line : Files.readAllLines(libR)) {
                String[] f = line.split(" ", 4);
                // Only names the merged R.txt knows are kept, and each takes the merged id rather
                // than the library's own, so library code and the packaged resources agree.
                if (f.length < 3 || !ids.containsKey(f[1] + " " + f[2])) continue;
                // The TreeMap and TreeSet sort types and fields, and a field declared by two
                // libraries appears once.
                byPackage.computeIfAbsent(pkg, k -> new TreeMap<>()).computeIfAbsent(f[1], k -> new TreeSet<>())
                        .add(ids.get(f[1] + " " + f[2]));
            }
        }
        Path rgen = target.resolve("r-gen"), override = target.resolve("r-override");
        delete(rgen);
        // Both folders are rebuilt from scratch so R classes of removed names don't linger; the
        // copy below also needs override empty, since Files.copy without REPLACE_EXISTING fails on
        // an existing file.
        delete(override);
        for (var e : byPackage.entrySet()) {
            // The app's own package gets aapt's R.java below instead.
            if (e.getKey().equals("com.elnonix.app")) continue;
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\npublic final class R {\n");
            for (var type : e.getValue().entrySet()) {
                src.append("  public static final class ").append(type.getKey()).append(" {\n");
                // No final modifier, matching the non-constant ids aapt produced.
                for (String field : type.getValue()) src.append("    public static ").append(field).append(";\n");
                src.append("  }\n");
            }
            // The androidx.recyclerview R goes to r-override and is compiled only by the ids step;
            // every other library R is compiled below into classes.
            Path dir = (e.getKey().equals("androidx.recyclerview") ? override : rgen).resolve(e.getKey().replace('.', '/'));
            Files.createDirectories(dir);
            Files.writeString(dir.resolve("R.java"), src.append("}\n"));
        }
        Path appR = override.resolve("com/elnonix/app");
        Files.createDirectories(appR);
        // Left for the ids step, which compiles it over the committed R classes.
        Files.copy(gen.resolve("com/elnonix/app/R.java"), appR.resolve("R.java"));
        compile(rgen, target.resolve("classes"));
        // The stamp is written only after javac succeeds, so a failed compile is repeated on the
        // next run.
        Files.copy(rtxt, stamp, StandardCopyOption.REPLACE_EXISTING);
        writeTestConfig();
    }

    static void writeTestConfig() throws IOException {
        Path dir = target.resolve("test-classes/com/android/tools");
        Files.createDirectories(dir);
        // Backslashes become forward slashes because a properties file reads a backslash as an
        // escape.
        Files.writeString(dir.resolve("test_config.properties"),
                "android_resource_apk=" + target.resolve("resources.ap_").toString().replace("\\", "/") + "\n");
    }

    static Map<String, Path> aars(Path dir) throws IOException {
        Map<String, Path> m = new HashMap<>();
        if (Files.isDirectory(dir))
            try (Stream<Path> s = Files.list(dir)) {
                s.filter(p -> p.toString().endsWith(".aar"))
                        .forEach(p -> m.put(p.getFileName().toString().replaceAll("\\.aar$", ""), p));
            }
        return m;
    }

    static void unpack(Path aar, Path dir, Path classes) throws IOException {
        // Closing the ZipInputStream inside unzip also closes this file stream.
        unzip(Files.newInputStream(aar), dir, null);
        List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.forEach(jars::add); }
        // Jar contents all land in one classes folder, later jars overwriting equal names; each
        // jar's MANIFEST.MF is left out.
        for (Path jar : jars) if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes, "META-INF/MANIFEST.MF");
        Path res = dir.resolve("res");
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                // A file is rewritten only when patch changed something.
                String xml = Files.readString(f, StandardCharsets.UTF_8), patched = patch(xml);
                if (!patched.equals(xml)) Files.writeString(f, patched, StandardCharsets.UTF_8);
            }
        }
    }

    // aapt 10 rejects three aapt2-isms that library res uses.
    static String patch(String xml) {
        // Example: <id name="x"/> becomes <item type="id" name="x"/>.
        xml = xml.replaceAll("<id\\s+name=", "<item type=\"id\" name=").replace("</id>", "</item>");
        // Drops the format attribute from attr elements that name an android: attribute, whether
        // format comes after the name or before it.
        xml = xml.replaceAll("(<attr\\s+name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"", "$1")
                .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
        // Example: "@id/title" becomes "@+id/title", which declares the id where it is referenced.
        return xml.replace("\"@id/", "\"@+id/");
    }

    static void unzip(InputStream in, Path dir, String skip) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // A null skip matches no entry, so only directories are passed over.
                if (e.isDirectory() || e.getName().equals(skip)) continue;
                Path out = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path falls outside dir, such as ../x, is not written.
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry's bytes from the zip stream.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // The first package attribute in the file; a manifest without one gives the empty string.
        return m.find() ? m.group(1) : "";
    }

    static void compile(Path sources, Path out) throws IOException {
        // A missing source folder or one with no .java file compiles nothing and is not an error.
        if (!Files.isDirectory(sources)) return;
        List<String> files;
        try (Stream<Path> s = Files.walk(sources)) {
            files = s.filter(p -> p.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList());
        }
        if (files.isEmpty()) return;
        List<String> args = new ArrayList<>(List.of("-nowarn", "-encoding", "UTF-8", "--release", "17", "-d", out.toString()));
        args.addAll(files);
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])) != 0)
            throw new IllegalStateException("javac failed in " + sources);
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts every file before the folder that holds it, so each folder
            // is empty by the time it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
