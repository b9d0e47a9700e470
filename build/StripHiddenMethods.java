import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import jdk.internal.org.objectweb.asm.ClassReader;
import jdk.internal.org.objectweb.asm.ClassVisitor;
import jdk.internal.org.objectweb.asm.ClassWriter;
import jdk.internal.org.objectweb.asm.MethodVisitor;
import jdk.internal.org.objectweb.asm.Opcodes;

/**
 * Build step: copies android.content.Context and ContextWrapper out of the android-all jar without
 * the hidden int getUserId(), which the public SDK does not have and which BaseApplication's
 * String getUserId() would clash with at compile time. The copies go to target/classes, before
 * android-all on the compiler's classpath, and are deleted after compiling: the app runs against
 * the whole android-all.
 * Usage: java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED
 *        StripHiddenMethods.java android-all.jar out-dir
 */
public class StripHiddenMethods {
    public static void main(String[] args) throws Exception {
        try (ZipFile jar = new ZipFile(args[0])) {
            for (String name : new String[]{"android/content/Context.class", "android/content/ContextWrapper.class"}) {
                // Flags 0 make the writer recompute neither frames nor max stack, which is fine
                // because only whole methods are dropped and the kept ones are unchanged.
                ClassWriter writer = new ClassWriter(0);
                try (InputStream in = jar.getInputStream(jar.getEntry(name))) {
                    new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM8, writer) {
                        @Override
                        public MethodVisitor visitMethod(int access, String method, String descriptor, String signature, String[] exceptions) {
                            if (method.equals("getUserId") && descriptor.equals("()I")) {
                                // Returning null leaves the method out of the copy.
                                return null;
                            }
                            return super.visitMethod(access, method, descriptor, signature, exceptions);
                        }
                    }, 0);
                }
                // The output keeps the entry's package path, e.g.
                // out-dir/android/content/Context.class, which is the layout a classpath directory
                // needs.
                Path out = Path.of(args[1], name);
                Files.createDirectories(out.getParent());
                Files.write(out, writer.toByteArray());
            }
        }
    }
}
