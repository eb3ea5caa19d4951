// Stand-in for a dead role R8 merged into app.trigger2.MultiCallbackHandler (analytics / data transport are not rebuilt here).
package app.encoding

interface DataEncoder

class EncodingFailure(message: String) : RuntimeException(message)
