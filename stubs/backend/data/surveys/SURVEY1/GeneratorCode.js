// Resume: a respondent who already answered q1 continues at the second page.
function runcode_1__() { return f("q1").toBoolean(); }
// Mask of the age page: asked only of those who answered q1 with "1" (yes).
function runcode_2__() { return f("q1").get() == "1"; }
// Script action at the end: keeps the comment in upper case as a respondent value.
function runcode_3__() { SetRespondentValue("comment_upper", String(f("q4").get()).toUpperCase()); console.log("comment stored"); }
