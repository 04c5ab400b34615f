// Build step: unpacks the AAR dependencies and runs aapt for R and the resource apk.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step for an Android app built by Maven (run with: java build-tools/AarPrep.java ...).
 *  1. unpacks every target/aar-files/*.aar into target/aars/NAME/
 *  2. rewrites aapt2-only syntax in their res/ so Debian's aapt (v1) accepts it
 *  3. extracts classes.jar and libs/*.jar of each AAR into a classes directory
 *  4. runs aapt: R.java for the app and every library package, plus a resource apk
 *  5. writes com/android/tools/test_config.properties for Robolectric (binary resources)
 *
 * args: basedir aarFilesDir classesOut rJavaOut resApk testConfigDir manifest appRes frameworkRes customPackage
 */
public class AarPrep {
    public static void main(String[] a) throws Exception {
        Path base = Paths.get(a[0]).toAbsolutePath();
        Path aarFiles = base.resolve(a[1]), classesOut = base.resolve(a[2]), rOut = base.resolve(a[3]);
        Path resApk = base.resolve(a[4]), testCfgDir = base.resolve(a[5]);
        Path manifest = base.resolve(a[6]), appRes = base.resolve(a[7]);
        String frameworkRes = a[8], customPackage = a[9];
        Path aars = base.resolve("target/aars");
        deleteTree(aars);
        deleteTree(rOut);
        Files.createDirectories(aars);
        Files.createDirectories(classesOut);
        Files.createDirectories(rOut);

        List<Path> files;
        try (Stream<Path> s = Files.list(aarFiles)) {
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        int fixed = 0;
        for (Path f : files) {
            String name = f.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = aars.resolve(name);
            unzip(f, dir, e -> true);
            Path cj = dir.resolve("classes.jar");
            if (Files.exists(cj)) unzip(cj, classesOut, e -> !e.startsWith("META-INF/"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                        unzip(j, classesOut, e -> !e.startsWith("META-INF/"));
                }
            }
            Path m = dir.resolve("AndroidManifest.xml");
            if (Files.exists(m)) {
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(read(m));
                if (pm.find() && !packages.contains(pm.group(1)) && !pm.group(1).equals(customPackage))
                    packages.add(pm.group(1));
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) {
                fixed += fixRes(res);
                resDirs.add(res.toString());
            }
        }
        System.out.println("AarPrep: " + files.size() + " AARs, " + resDirs.size() + " with res, "
                + fixed + " res files rewritten for aapt v1");

        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes, "-J", rOut.toString(), "-F", resApk.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Files.write(base.resolve("target/aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd));

        Files.createDirectories(testCfgDir.resolve("com/android/tools"));
        Path assets = base.resolve("src/main/assets");
        String cfg = "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + resApk + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + customPackage + "\n";
        Files.write(testCfgDir.resolve("com/android/tools/test_config.properties"), cfg.getBytes(StandardCharsets.UTF_8));
    }

    static final Pattern ID_REF = Pattern.compile("\"@\\+?id/([A-Za-z0-9_.]+)\"");
    static final Pattern ID_DECL = Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\"|<item\\s+name=\"([^\"]+)\"\\s+type=\"id\"|<id\\s+name=\"([^\"]+)\"");

    /** aapt2 accepts things aapt v1 rejects; rewrite them. Returns number of files changed. */
    static int fixRes(Path res) throws IOException {
        int n = 0;
        Set<String> ids = new TreeSet<>(), declared = new HashSet<>();
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res, 2)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : xmls) {
            if (f.getFileName().toString().equals("zz_aapt1_ids.xml")) continue;
            String s = read(f);
            Matcher m = ID_REF.matcher(s);
            while (m.find()) ids.add(m.group(1));
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher d = ID_DECL.matcher(s);
            while (d.find()) declared.add(d.group(1) != null ? d.group(1) : d.group(2) != null ? d.group(2) : d.group(3));
            // <id name="x"/> is aapt2 shorthand for <item type="id" name="x"/>
            String t = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                        // framework attrs re-declared with a format in a declare-styleable: "already defined" in aapt v1
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                        .replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
            if (!t.equals(s)) { Files.write(f, t.getBytes(StandardCharsets.UTF_8)); n++; }
        }
        ids.removeAll(declared);
        if (!ids.isEmpty()) {
            // aapt v1 rejects a forward reference @id/x that precedes @+id/x: declare all ids up front
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) b.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
            b.append("</resources>\n");
            Files.createDirectories(res.resolve("values"));
            Files.write(res.resolve("values/zz_aapt1_ids.xml"), b.toString().getBytes(StandardCharsets.UTF_8));
        }
        return n;
    }

    interface Filter { boolean accept(String entry); }

    static void unzip(Path zip, Path dest, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String n = e.getName();
                if (!filter.accept(n)) continue;
                Path out = dest.resolve(n).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad entry " + n);
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static String read(Path p) throws IOException { return new String(Files.readAllBytes(p), StandardCharsets.UTF_8); }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
