/*
 * Collects strings while dropping null and empty ones, since TextUtils.isEmpty treats both as
 * empty. join returns null when nothing was kept, and otherwise passes the kept strings, in order,
 * to StringJoinUtils.join.
 */
package com.tencent.tws.phoneside.healthkit.database;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

 public class NonEmptyJoiner {
     private final List<String> parts;
     private static final String[] EMPTY = new String[0];

     public NonEmptyJoiner(String str) {
         this.parts = new ArrayList<String>();
         append(str);
     }

     public NonEmptyJoiner append(String str) {
         if (!TextUtils.isEmpty(str)) {
             this.parts.add(str);
         }
         return this;
     }

     public String join() {
         return this.parts.size() == 0 ? null : StringJoinUtils.join(this.parts.toArray(EMPTY));
     }
 }
