package app.nativelib

// Stand-ins for ReLinker's LibraryInstaller and Logger (the dead ReLinker copy in app/nativelib).
interface LibraryLocator
interface LibLogger { fun log(message: String) }
