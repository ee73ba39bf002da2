package com.brivitix.prevent.entitys;

/** One scanned package, as the shielding screens' scan fills it in. */
public class ScanInfo {
    public int process;
    public String desc;
    public boolean isVirus;
    public String packname;
    public String appname;
}
