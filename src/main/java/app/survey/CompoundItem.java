/*
 * Survey answer for a compound question whose options each point to a sub-declarator that is
 * answered separately. Sub-answers are taken from the render state's executor cache or created
 * from the loaded question, and are remembered in itemsByCode under their option code. The
 * selected categories are the codes whose sub-answer has a value; size2, hasValue, members and
 * describe are built from them. set clears every sub-answer before marking the chosen ones with
 * "1". Storing or reading a single value, or converting to a number, throws
 * UnsupportedFunctionException.
 */
package app.survey;

import android.util.Log;

import app.error.InvalidArgumentsException;
import app.error.SdkException;
import app.error.UnsupportedFunctionException;
import app.ops.ItemKind;
import app.ops.ItemType;
import app.ops.SurveyEngineState;
import app.runtimecache.Logger2;
import app.survey.state.ScriptContext;
import declarations.CompoundOption;
import declarations.ItemOption;
import declarations.QuestionDeclarator;
import kotlin.jvm.internal.Intrinsics;
import survey.model.Node;
import survey.model.Question2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class CompoundItem extends SurveyAnswer {
  /**
   * Insertion-ordered map from option code to resolved sub-answer. Entries are only added, in
   * resolveItem, and never removed in this class.
   */
  public Map<String, SurveyAnswer> itemsByCode = new LinkedHashMap<>();

  public CompoundItem(SurveyEngineState survey, Node item, QuestionDeclarator declarator, List<String> qualifier) {
    super(survey, item, declarator, qualifier);
  }

  @ Override
  public String getInvalidCode() {
    return "COMPOUND";
  }

  @ Override
  public boolean isRelevant(ItemKind type) {
    return type == ItemKind.COMPOUND;
  }

  @ Override
  public <T> String store(Class<T> responseType, T value) throws UnsupportedFunctionException {
    // A compound answer has no single value; changes go through set with a list of codes.
    throw new UnsupportedFunctionException(this, "set");
  }

  public final SurveyAnswer resolveItem(SurveyEngineState survey, CompoundOption code) {
    SurveyAnswer compIdx;
    ScriptContext qualifiedStorage = survey.renderState;
    String variable = declarator.id;
    String subVariable = code.getDeclaratorId();
    List<String> qLoopIndexes = qualifier;

    // The cache key is built from the sub-declarator id and the current qualifier.
    String key = qualifiedStorage.qualifyName(subVariable, qLoopIndexes);
    if (qualifiedStorage.executorCache.containsKey(key)) {
      // A cached entry is used without checking the question or declarator again.
      compIdx = qualifiedStorage.executorCache.get(key);
    } else {
      try {
        Node node = qualifiedStorage.getEngineState().pageRenderer.loadQuestion(variable);
        Question2 question = (node instanceof Question2) ? (Question2) node : null;
        // Failing to load the question, or to find the sub-declarator, throws; the catch below
        // turns that into a null result.
        if (question == null || !question.hasDeclarator(subVariable)) {
          throw new InvalidArgumentsException("Not able to create SubExprObj: Question=" + variable + ", Decl=" + subVariable);
        }
        compIdx = qualifiedStorage.createExecutor(question, question.getDeclarator(subVariable), qLoopIndexes);
      } catch (Exception e) {
        if (Logger2.LogFlags.debugEnabled) {
          Log.e("MobileSDK", "\u26a1\ufe0f\u203c\ufe0f", e);
        }
        compIdx = null;
      }
    }
    // Only successful lookups enter itemsByCode, so a code that failed is tried again on the next
    // call.
    if (compIdx != null) {
      this.itemsByCode.put(code.getCode(), compIdx);
    }
    return compIdx;
  }

  @ Override
  public List<SurveyAnswer> values() {
    CompoundOption compItem;
    SurveyAnswer item;

    List<SurveyAnswer> compDecArray = new ArrayList<>();
    // Sub-answers are resolved while the qualifier is pushed, and it is popped once after the
    // loop.
    pushQualifier();
    Iterator iterator = declarator.options.iterator();
    while (iterator.hasNext()) {
      ItemOption itemOption = (ItemOption) iterator.next();
      if (itemOption.getType() == ItemType.GROUP_HEADER) {
        continue;
      }
      compItem = (itemOption instanceof CompoundOption) ? (CompoundOption) itemOption : null;
      if (compItem == null) {
        continue;
      }
      item = resolveItem(survey, compItem);
      if (item != null) {
        compDecArray.add(item);
      }
    }
    popQualifier();
    return compDecArray;
  }

  @ Override
  public List<String> categories() {
    CompoundOption compItem;
    SurveyAnswer item;
    String label;

    List<String> compArray = new ArrayList<>();
    pushQualifier();
    Iterator iterator = declarator.options.iterator();
    while (iterator.hasNext()) {
      ItemOption itemOption = (ItemOption) iterator.next();
      if (itemOption.getType() == ItemType.GROUP_HEADER) {
        continue;
      }
      compItem = (itemOption instanceof CompoundOption) ? (CompoundOption) itemOption : null;
      if (compItem == null) {
        continue;
      }
      item = resolveItem(survey, compItem);
      // Only options whose sub-answer has a value count as selected. Example: with options A, B
      // and C and only B answered, the result is [B].
      if (item != null && item.hasValue()) {
        label = compItem.getCode();
        compArray.add(label);
      }
    }
    popQualifier();
    return compArray;
  }

  @ Override
  public List<String> categoriesLabels() {
    CompoundOption compItem;
    SurveyAnswer item;
    String label;

    List<String> compArray = new ArrayList<>();
    pushQualifier();
    Iterator iterator = declarator.options.iterator();
    while (iterator.hasNext()) {
      ItemOption itemOption = (ItemOption) iterator.next();
      if (itemOption.getType() == ItemType.GROUP_HEADER) {
        continue;
      }
      compItem = (itemOption instanceof CompoundOption) ? (CompoundOption) itemOption : null;
      if (compItem == null) {
        continue;
      }
      item = resolveItem(survey, compItem);
      if (item != null && item.hasValue()) {
        // The same selection as categories, but each entry is the sub-answer's lookup key rather
        // than the option code.
        label = item.getLookupKey();
        compArray.add(label);
      }
    }
    popQualifier();
    return compArray;
  }

  /**
   * Lookup keys of all options that resolved, set by domainLabels and returned on later calls.
   */
  public List<String> cachedValues;
  /**
   * Codes of all compound options, set by domainValues and returned on later calls.
   */
  public List<String> cachedLabels;

  @ Override
  public List<String> domainLabels() {
    CompoundOption compItem;
    SurveyAnswer item;
    String label;

    pushQualifier();
    List<String> list;
    if (this.cachedValues != null) {
      Intrinsics.checkNotNull(this.cachedValues);
      list = this.cachedValues;
      popQualifier();
      return list;
    } else {
      list = new ArrayList<>();
      Iterator iterator = declarator.options.iterator();
      while (iterator.hasNext()) {
        ItemOption itemOption = (ItemOption) iterator.next();
        if (itemOption.getType() == ItemType.GROUP_HEADER) {
          continue;
        }
        compItem = (itemOption instanceof CompoundOption) ? (CompoundOption) itemOption : null;
        if (compItem == null) {
          continue;
        }
        item = resolveItem(survey, compItem);
        // Unlike categories, every resolvable option is included, whether answered or not.
        if (item != null) {
          label = item.getLookupKey();
          list.add(label);
        }
      }
      popQualifier();
      this.cachedValues = list;
      return list;
    }
  }

  @ Override
  public List<String> domainValues() {
    CompoundOption compItem;
    String label;

    pushQualifier();
    List<String> list;
    if (this.cachedLabels != null) {
      Intrinsics.checkNotNull(this.cachedLabels);
      list = this.cachedLabels;
      popQualifier();
      return list;
    } else {
      List<String> compArray = new ArrayList<>();
      Iterator iterator = declarator.options.iterator();
      while (iterator.hasNext()) {
        ItemOption itemOption = (ItemOption) iterator.next();
        if (itemOption.getType() == ItemType.GROUP_HEADER) {
          continue;
        }
        compItem = (itemOption instanceof CompoundOption) ? (CompoundOption) itemOption : null;
        if (compItem == null) {
          continue;
        }
        // Codes come straight from the options without resolving sub-answers, so options that fail
        // to resolve are still listed.
        label = compItem.getCode();
        compArray.add(label);
      }
      popQualifier();
      this.cachedLabels = compArray;
      return compArray;
    }
  }

  @ Override
  public boolean inc(String value) {
    Intrinsics.checkNotNullParameter(value, "value");
    // A code that matches no option reaches the throw in item, so the NoSuchElementException
    // propagates instead of giving false.
    SurveyAnswer surveyItem = item(value);
    boolean flag = surveyItem != null ? surveyItem.hasValue() : false;
    return flag;
  }

  @ Override
  public boolean anyString(List<String> values) {
    // Stops at the first code whose sub-answer has a value; an empty list gives false.
    boolean flag = false;
    for (String value : values) {
      flag |= inc(value);
      if (flag) {
        break;
      }
    }
    return flag;
  }

  @ Override
  public boolean noneString(List<String> values) {
    // True only if none of the codes is answered; an empty list gives true.
    boolean flag = true;
    for (String value : values) {
      flag &= !inc(value);
      if (!flag) {
        flag = false;
        break;
      }
    }
    return flag;
  }

  @ Override
  public boolean all(List<String> values) {
    // True only if every code is answered. It stops at the first unanswered code, and an empty
    // list gives true.
    boolean flag = true;
    for (String value : values) {
      flag &= inc(value);
      if (!flag) {
        flag = false;
        break;
      }
    }
    return flag;
  }

  @ Override
  public void set(List<String> values) throws SdkException, UnsupportedFunctionException {
    // Every sub-answer is first cleared by storing null, so codes left out of values end up
    // unselected.
    List<String> codes = domainValues();
    for (String code : codes) {
      SurveyAnswer surveyItem = item(code);
      if (surveyItem != null) {
        surveyItem.store(String.class, null);
      }
    }
    for (String value : values) {
      // Codes outside the domain are ignored, and each listed code is marked by storing "1".
      // Example: values [A, X] on domain [A, B] leaves A set to "1" and B cleared.
      if (codes.contains(value)) {
        SurveyAnswer surveyItem = item(value);
        if (surveyItem != null) {
          surveyItem.store(String.class, "1");
        }
      }
    }
  }

  @ Override
  public double parseNumber() {
    // Numeric conversion is rejected for a compound answer.
    throw sneakyThrow(new UnsupportedFunctionException(this, "toNumber"));
  }

  @ Override
  public int size2() {
    // Counts the selected categories; the cast relies on categories returning an ArrayList.
    return ((ArrayList) categories()).size();
  }

  @ Override
  public boolean hasValue() {
    // Answered when at least one sub-answer has a value.
    return ((ArrayList) categories()).size() > 0;
  }

  @ Override
  public String resolveValue() {
    // There is no single value, so reading one is rejected.
    throw sneakyThrow(new UnsupportedFunctionException(this, "get"));
  }

  @ Override
  public List<String> members() {
    return categories();
  }

  @ Override
  public String describe() {
    int runCodeMode = survey.renderState.runCodeMode;
    String str;

    if (runCodeMode == 1) {
      // In runCodeMode 1 the text is built from the selected codes rather than their labels.
      str = wb.k_2.b0(categories(), ",", null, null, 0, null, null, 62);
    } else {
      str = "";
      // Labels are separated by ", ", with " AND " before the last one. Example: [A, B, C] gives
      // "A, B AND C", [A, B] gives "A AND B" and [A] gives "A".
      ArrayList<String> it = (ArrayList) categoriesLabels();
      int i = 0;
      for (String it2 : it) {
        int next = i + 1;
        if (i < 0) {
          ab.c_2.M();
          throw null;
        }
        str = str + it2;
        if (i < it.size() - 2) {
          str = str + ", ";
        }
        if (i == it.size() - 2) {
          str = str + " AND ";
        }
        i = next;
      }
      // When no label is selected, the result is the progress tracker's no-response text at the
      // current position.
      if (str.length() == 0) {
        return survey.progressTracker.getNoResponseText(survey.currentPosition);
      }
    }
    return str;
  }

  @ Override
  public SurveyAnswer item(String code) {
    ItemOption item;
    CompoundOption compCase;

    Intrinsics.checkNotNullParameter(code, "code");
    // A remembered sub-answer is returned without looking at the options again.
    if (this.itemsByCode.containsKey(code)) {
      return this.itemsByCode.get(code);
    } else {
      Iterator it = this.declarator.options.iterator();
      while (it.hasNext()) {
        item = (ItemOption) it.next();
        // The first option with this code decides the result: a non-compound option gives null,
        // and no match at all throws.
        if (Intrinsics.areEqual(item.getCode(), code)) {
          compCase = (item instanceof CompoundOption) ? (CompoundOption) item : null;

          if (compCase != null) {
            return resolveItem(survey, compCase);
          } else {
            return null;
          }
        }
      }
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
  }

  // Throws a checked exception from a method that does not declare it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
