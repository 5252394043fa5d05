package com.example.dcy.nanshenchuanda.common;

public class Constant {
    // The affiliate pid handed to the trade SDK; none is set for this build.
    public static final String KAliMAMAPid = "";
}
