// Puts the AAR libraries on the class path and compiles the Android resources (run by gmavenplus in
// generate-sources). Maven resolves AARs but puts none on a class path: each one is unpacked under
// target/aar, and its artifact's file becomes the unpacked classes.jar. Then Debian's aapt compiles
// the app's resources together with the libraries' into target/resources.ap_ (what Robolectric loads)
// and R.java for the app, and one R.java is written for each library package, holding the names of
// that library's R.txt with the merged ids.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def genDir = new File(target, 'generated-sources/aapt')
def symbolsDir = new File(target, 'aapt')
def appPackage = project.properties['app.package']
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'aar'

def libraries = []
project.artifacts.findAll { it.type == 'aar' && it.file?.name?.endsWith('.aar') }.each { artifact ->
    def dir = new File(aarRoot, "${artifact.groupId}/${artifact.artifactId}-${artifact.version}")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir()
        unzip(artifact.file, dir)
        fixResources(new File(dir, 'res'))
        new File(dir, '.done').text = ''
    }
    artifact.file = new File(dir, 'classes.jar')
    artifact.artifactHandler = handler
    libraries << dir
}

void unzip(File zip, File dir) {
    new java.util.zip.ZipFile(zip).withCloseable { archive ->
        archive.entries().each { entry ->
            def out = new File(dir, entry.name)
            if (entry.directory) {
                out.mkdirs()
            } else {
                out.parentFile.mkdirs()
                out.withOutputStream { it << archive.getInputStream(entry) }
            }
        }
    }
}

// aapt v1 rejects three idioms that newer AAR resources use; the unpacked copies are rewritten.
void fixResources(File res) {
    if (!res.isDirectory()) return
    res.eachDir { folder ->
        folder.eachFileMatch(~/.*\.xml/) { file ->
            def text = file.getText('UTF-8')
            def fixed = text
            if (folder.name.startsWith('values')) {
                fixed = fixed.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                fixed = fixed.replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                fixed = fixed.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
            } else {
                fixed = fixed.replace('"@id/', '"@+id/')
            }
            if (fixed != text) file.write(fixed, 'UTF-8')
        }
    }
}

genDir.mkdirs()
project.addCompileSourceRoot(genDir.path)
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)
symbolsDir.mkdirs()
def command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
               '-M', "${project.basedir}/src/main/AndroidManifest.xml",
               '-I', '/usr/share/android-framework-res/framework-res.apk',
               '-S', "${project.basedir}/src/main/res"]
libraries.each { dir ->
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) command += ['-S', res.path]
}
command += ['-J', genDir.path, '--output-text-symbols', symbolsDir.path, '-F', new File(target, 'resources.ap_').path]
def process = command.execute()
def output = new StringBuilder()
process.consumeProcessOutput(output, output)
if (process.waitFor() != 0) {
    throw new IllegalStateException("aapt failed:\n" + output)
}

// The merged ids, by "type name".
def merged = [:]
new File(symbolsDir, 'R.txt').eachLine { line ->
    def parts = line.split(' ', 4)
    if (parts.length == 4) merged["${parts[1]} ${parts[2]}"] = [parts[0], parts[3]]
}

libraries.each { dir ->
    def rTxt = new File(dir, 'R.txt')
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (!rTxt.exists() || !manifest.exists()) return
    def pkg = new groovy.xml.XmlSlurper().parse(manifest).@package.text()
    if (!pkg || pkg == appPackage) return
    def byType = new TreeMap()
    rTxt.eachLine { line ->
        def parts = line.split(' ', 4)
        if (parts.length < 3) return
        def value = merged["${parts[1]} ${parts[2]}"]
        if (value == null) return
        byType.computeIfAbsent(parts[1]) { new TreeMap() }[parts[2]] = value
    }
    def out = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    byType.each { type, entries ->
        out << "    public static final class ${type} {\n"
        entries.each { name, value ->
            out << "        public static final ${value[0]} ${name} = ${value[1]};\n"
        }
        out << "    }\n"
    }
    out << "}\n"
    def file = new File(genDir, pkg.replace('.', '/') + '/R.java')
    file.parentFile.mkdirs()
    file.text = out.toString()
}
