// Stand-in for Glide's ConnectivityMonitor.ConnectivityListener (obfuscated name); a type only.
package com.bumptech.glide.manager

interface o_2
