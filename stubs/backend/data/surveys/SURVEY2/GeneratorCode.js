// Resume: a respondent inside the loop continues at the question of the loop's current pass.
function runcode_1__() { return f("l1").toBoolean(); }
