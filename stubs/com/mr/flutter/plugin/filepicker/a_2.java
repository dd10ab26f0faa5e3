// Stand-in for the file picker plugin's picked-file record: path, name, URI, size and bytes.
package com.mr.flutter.plugin.filepicker;

public final class a_2 {
    public String path;
    public String name;
    public String uri;
    public long size;
    public byte[] bytes;

    @Override
    public String toString() {
        return "{path=" + path + ", name=" + name + ", size=" + size + "}";
    }
}
