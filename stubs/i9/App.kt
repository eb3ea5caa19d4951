// Stand-in for the Firebase app type (not rebuilt here); c() is its persistence key.
package i9

abstract class d_2 {
    abstract fun c(): String
}
