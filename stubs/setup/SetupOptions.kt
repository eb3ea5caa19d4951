package setup

// Stand-in for the Play-services options object taken by one CommonUtils constructor (no caller).
class SetupOptions
