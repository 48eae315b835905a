package com.samsung.android.watch.watchface.stylize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.context.StateOwner;
import com.samsung.android.watch.watchface.util.BaseHolder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

public class ResultXmlData {
  private static final String TAG = "SimpleResultXmlData";

  /**
   * Instance ids come from NEXT_ID, which starts at 1, so this negative id never matches an
   * instance and marks a reload as coming from the companion.
   */
  private static final int COMPANION_ID = -2;

  private static final String EXTRA_INSTANCE_ID = "instanceId";
  private static final String ACTION_RELOAD = "com.samsung.android.watch.watchface.RELOAD";

  protected static final String TAG_ITEM = "Item";

  protected static final String ATTRIBUTE_SELECTION_ID = "id";

  private static final String TAG_SELECTION = "Selection";
  private static final String TAG_SUB_ITEM = "SubItem";
  private static final String ATTRIBUTE_ITEM_NAME = "name";
  private static final String TAG_RESULT = "Result";
  private static final String TAG_XML_REVISION_VERSION = "XMLRevisionVersion";

  private final SettingsXmlData settingsXmlData;

  private VersionNodeUpdater preVersionUpdater = null;
  private ResultXmlPostVersionUpdater postVersionUpdater = null;
  private StreamProvider resultXmlStream;
  private final StateOwner instanceLogger;
  private final InstanceContext context;

  // Preference stores sampler ID, it is cleared once the sampler selection has been applied
  private static final String PREF_KEY_SAMPLER_DATA = "pref_sampler_data";
  private static final String PREF_KEY_SAMPLER_ID = "pref_sampler_id";
  private static final String DEFAULT_SAMPLER_ID = "-1";


  private Document mResultDoc = null;
  private int resultXmlVersion = 0;

  // Map for item name--> user's selected candidate id
  private final HashMap<String, String> itemSelectionMap = new HashMap<>();
  // Map for item name-->Selected candidate id element
  private final HashMap<String, org.w3c.dom.Element> itemSelectionNodeMap = new HashMap<>();
  // Map for item name-->(Map for Sub item name-->value)
  private final HashMap<String, HashMap<String, String>> subItemMap = new HashMap<>();

  private Element versionNode = null;
  private Element resultNode = null;

  private final ArrayList<SelectionListener> resultXmlUpdateListeners = new ArrayList<>();
  // Items that are always reported as changed on reload
  protected ArrayList<String> reloadForceSelections = new ArrayList<>();

  private static int NEXT_ID = 1;

  private final int id = NEXT_ID++;

  public String getSelectedCandidate(String item) {
    return getSelectedCandidate(item, true);
  }

  /**
   * set selected candidate input by user
   *
   * @param itemName : item to be set
   * @param selectName : the selected candidate id
   * @return if successfully set new candidate
   */
  public boolean setSelectedCandidate(String itemName, String selectName) {
    instanceLogger.d(TAG, "setSelectedCandidate: itemName=" + itemName + ", selectName="
        + selectName);

    if (selectName == null) {
      instanceLogger.w(TAG, "setSelectedCandidate: selectName is null, can't set.");
      return false;
    }

    // Compares with the stored selection only, without falling back to the default. Choosing the
    // default for an item with no record therefore still writes it into the document.
    String oldSelectName = getSelectedCandidate(itemName, false);
    if (selectName.equals(oldSelectName)) {
      // The new candidate is the same as the old one.
      return false;
    }

    itemSelectionMap.put(itemName, selectName);
    // set new candidate to be ui displayed
    Element itemNameElt = itemSelectionNodeMap.get(itemName);
    // An item already in the document is updated in place; otherwise a new Item with one Selection
    // child is appended under Result. With no Result element only the map changes, and true is
    // still returned.
    if (itemNameElt != null) {
      itemNameElt.setAttribute(ResultXmlData.ATTRIBUTE_SELECTION_ID, selectName);
    } else {
      // Seems to this item was selected as previous ResultXml does not contain this item.
      if (resultNode != null) {
        itemNameElt = mResultDoc.createElement(ResultXmlData.TAG_ITEM);
        itemNameElt.setAttribute(ResultXmlData.ATTRIBUTE_ITEM_NAME, itemName);
        resultNode.appendChild(itemNameElt);

        Element selectNameElt = mResultDoc.createElement(ResultXmlData.TAG_SELECTION);
        selectNameElt.setAttribute(ResultXmlData.ATTRIBUTE_SELECTION_ID, selectName);
        itemNameElt.appendChild(selectNameElt);
        // The map holds the Selection element, not the Item element. setSubItemData appends
        // SubItem nodes under it, which matches where loadSelections reads them from.
        itemSelectionNodeMap.put(itemName, selectNameElt);
        instanceLogger.d(TAG, "setSelectedCandidate: Succeeded to create new Selection. itemName="
            + itemName + " candidate=" + selectName);
      }
    }

    return true;
  }

  /**
   * Gets selected candidate for input `item`
   *
   * @param item given item to be judged
   * @param forceRead read the default selection from settings if true and the item is not
   *                  selected yet, or only read from itemSelectionMap if false.
   * @return selected candidate id, or null if none
   */
  public String getSelectedCandidate(String item, boolean forceRead) {
    // Get the selected "id" from User's result xml data.
    String selectedId = itemSelectionMap.get(item);

    if (selectedId == null && forceRead) {
      // It seems to this item is not selected.
      instanceLogger.w(TAG,
          "getSelectedCandidate: It seems to this item was not chosen yet, read from Default.");
      String defaultItemSelectId = settingsXmlData.getDefaultSelection(item);
      selectedId = defaultItemSelectId;
    }

    return selectedId;
  }

  /**
   * Gets selected candidate for index `i`
   *
   * @param i given index to be judged
   * @return index of the selected candidate for item `i`, or -1
   */
  public int getSelectedCandidate(int i) {
    // Throws IndexOutOfBoundsException when i is outside the item list.
    String key = settingsXmlData.itemNames.get(i);
    // Get the selected "id" from User's result xml data.
    String selectedItemId = getSelectedCandidate(key);

    ArrayList<String> candidates = settingsXmlData.candidates.get(key);
    if (candidates == null) {
      instanceLogger.w(TAG, "getSelectedCandidate: candidates is not available for i=" + i);
    } else {
      // An id found among the candidates wins. Otherwise the default selection is looked up, which
      // also covers a stored id that is no longer a candidate.
      for (int index = 0; index < candidates.size(); index++) {
        if (candidates.get(index).equals(selectedItemId)) {
          return index;
        }
      }

      // It should not come to here, if come to here, may have no record in
      // ResultXml for this item.
      instanceLogger.w(TAG,
          "getSelectedCandidate: The selectedId is not in candidates List, key=" + key
              + " selectedId=" + selectedItemId);
    }

    String defaultId = settingsXmlData.getDefaultSelection(key);
    // Use Default selection candidate directly.
    if (candidates != null) {
      for (int index = 0; index < candidates.size(); index++) {
        if (candidates.get(index).equals(defaultId)) {
          instanceLogger.d(TAG, "getSelectedCandidate: Found defaultId=" + defaultId);
          return index;
        }
      }
    }
    // Without a candidate list, or when neither the selected nor the default id is listed, the
    // result is -1.
    return -1;
  }

  /**
   * set selected candidate given by `selectName`
   *
   * @param i : index of the item to be set
   * @param selectName : the selected candidate index
   * @return if successfully set new candidate
   */
  public boolean setSelectedCandidate(int i, int selectName) {
    String itemName = settingsXmlData.itemNames.get(i);

    ArrayList<String> candidates = settingsXmlData.candidates.get(itemName);
    if (candidates != null) {
      // selectName is a position in the candidate list, not an id; an out-of-range value throws.
      return setSelectedCandidate(itemName, candidates.get(selectName));
    }
    return false;
  }

  public ResultXmlData(InstanceContext context, SettingsXmlData settingsXmlData,
      StreamProvider resultXmlStream) {
    this.context = context;
    instanceLogger = context.session;
    this.settingsXmlData = settingsXmlData;
    this.resultXmlStream = resultXmlStream;
    // Defaults and candidate lists come from the settings, so they are loaded first. A load
    // failure is only printed and the instance is built regardless.
    if (!settingsXmlData.loaded) {
      try {
        settingsXmlData.load();
      } catch (XmlPullParserException | IOException e) {
        e.printStackTrace();
      }
    }
    instanceLogger.d(TAG, toString());
  }

  public static int getInstanceId(ResultXmlData resultXmlData) {
    return resultXmlData.id;
  }

  public static StateOwner getInstanceLogger(ResultXmlData resultXmlData) {
    return resultXmlData.instanceLogger;
  }

  /**
   * Returns the first direct child element with the given name, skipping text and comment nodes; a
   * null parent gives null.
   */
  public static Element getChild(Element parent, String name) {
    if (parent == null) {
      return null;
    }

    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (!(child instanceof Element)) {
        continue;
      }
      if (name.equals(child.getNodeName())) {
        return (Element) child;
      }
    }

    return null;
  }

  /**
   * broadcasts action RELOAD on behalf of the companion
   *
   * @param context context of calling class
   */
  public static void notifyResultXmlUpdated(@NonNull Context context) {
    Intent intent = new Intent(ACTION_RELOAD);
    intent.putExtra(EXTRA_INSTANCE_ID, COMPANION_ID);
    // Uses COMPANION_ID, so receivers see the reload as coming from the companion rather than from
    // an instance.
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  /**
   * Hook called for each Item element while loading the result xml. Subclasses may override it.
   *
   * @param itemName item name
   * @param itemElt item element
   * @param itemSelectionElt item selection element
   */
  public void onLoadingResultXmlItemSelectionElement(String itemName, Element itemElt,
      Element itemSelectionElt) {
  }

  /**
   * Hook called after the result document has been loaded. Subclasses may override it.
   *
   * @param resultDoc document of Result.xml file
   */
  public void onLoadingResultXml(Document resultDoc) {
  }

  public final void loadSelections(Element result) {
    // Walk through "Item" nodes to fill user's customized settings to itemSelectionMap
    for (Node node = result.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (!(node instanceof Element)) {
        continue;
      }

      if (node.getNodeName().equals(TAG_ITEM)) {
        Element itemNameElt = (Element) node;
        String itemName = itemNameElt.getAttribute(ATTRIBUTE_ITEM_NAME);

        Element selectionElt = getChild(itemNameElt, TAG_SELECTION);
        if (selectionElt != null) {
          String selectId = selectionElt.getAttribute(ATTRIBUTE_SELECTION_ID);
          instanceLogger.d(TAG,
              "loadSelections: found Selection element. itemName=" + itemName + " selectId="
                  + selectId);
          // A repeated item name overwrites the earlier entry in the maps.
          itemSelectionMap.put(itemName, selectId);
          // Record the Selection element for this item name.
          itemSelectionNodeMap.put(itemName, selectionElt);

          // collect all "SubItem" nodes
          if (selectionElt.getFirstChild() != null) {
            // A table is created whenever the Selection has any child node, including whitespace
            // text, so an item can end up with an empty sub-item table.
            HashMap<String, String> subItemTable = new HashMap<>();
            for (Node subItem = selectionElt.getFirstChild(); subItem != null;
                subItem = subItem.getNextSibling()) {
              if (!(subItem instanceof Element)) {
                continue;
              }
              if (subItem.getNodeName().equals(TAG_SUB_ITEM)) {
                Element subItemElt = (Element) subItem;
                String subItemName = subItemElt.getAttribute(ATTRIBUTE_ITEM_NAME);
                subItemTable.put(subItemName, subItemElt.getTextContent());
                instanceLogger.d(TAG, "loadSelections: found Sub item name=" + subItemName + " : "
                    + subItemElt.getTextContent());
              }
            }
            subItemMap.put(itemName, subItemTable);
          }
        } else {
          // Seems to this item was not selected, use default.
          instanceLogger.w(TAG, "loadSelections: It seems to this item was not selected,"
              + " use default.");
        }

        // The hook runs for every Item, with selectionElt null when the Item has no Selection
        // child.
        onLoadingResultXmlItemSelectionElement(itemName, itemNameElt, selectionElt);
      }
    }
  }

  /**
   * parse the Result.xml stream into mResultDoc and load the selections
   *
   * @param in stream of Result.xml file
   */
  public final void loadResultXml(InputStream in) {
    try {
      instanceLogger.d(TAG, "loadResultXml, create document from result.xml");
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      DocumentBuilder dom = factory.newDocumentBuilder();
      // Parsing happens before any state is cleared. A stream that fails to parse throws into the
      // catch below and leaves the previous document, maps and version untouched.
      mResultDoc = dom.parse(in);
      boolean doWriteResultXml = false;

      // Reset before the walk so items absent from the new document do not survive from the
      // previous load.
      resultXmlVersion = 0;
      versionNode = null;
      this.resultNode = null;
      itemSelectionMap.clear();
      itemSelectionNodeMap.clear();
      subItemMap.clear();

      // Only direct children of the root are scanned; if Result or XMLRevisionVersion appears more
      // than once, the last one wins.
      for (Node resultNode = mResultDoc.getDocumentElement().getFirstChild(); resultNode != null;
          resultNode = resultNode.getNextSibling()) {
        if (!(resultNode instanceof Element)) {
          continue;
        }
        Element result = (Element) resultNode;
        if (resultNode.getNodeName().equals(TAG_RESULT)) {
          this.resultNode = result;
        } else if (resultNode.getNodeName().equals(TAG_XML_REVISION_VERSION)) {
          versionNode = result;
        }
      }

      if (versionNode != null) {
        String vstr = versionNode.getTextContent();
        vstr = vstr.trim();
        // A missing or non-numeric version element leaves resultXmlVersion at 0, and 0 is what
        // gets compared with the settings version.
        int version = 0;
        try {
          version = Integer.parseInt(vstr);
          resultXmlVersion = version;
        } catch (NumberFormatException nfe) {
          instanceLogger.d(TAG,
              "loadResultXml: should never be here, Version element string is=" + vstr);
        }
        instanceLogger.d(TAG, "loadResultXml: version element string=" + vstr + ", parsed as "
            + version);
      }

      // The pre-updater runs on the DOM before any selection is read, so edits it makes under
      // Result show up in the maps. Its result only decides whether the document is written back.
      if (settingsXmlData.settingsXmlVersion != resultXmlVersion) {
        // Version is changed. Do check and update version of result xml.
        instanceLogger.d(TAG, "loadResultXml: Versions are not the same, check it now.");
        if (preVersionUpdater != null) {
          doWriteResultXml |= preVersionUpdater.update(settingsXmlData.settingsXmlVersion,
              resultXmlVersion, versionNode, resultNode);
          instanceLogger.d(TAG, "loadResultXml: Versions are updated by user's callback");
        }
      }

      if (resultNode != null) {
        loadSelections(resultNode);
      }

      onLoadingResultXml(mResultDoc);

      instanceLogger.d(TAG, "loadResultXml: " + this);
      // Runs after the selections and the onLoadingResultXml hook, so the post-updater works on
      // the loaded map. A reported change is written back below, which also broadcasts RELOAD.
      doWriteResultXml |= applyPostVersionUpdater();
      if (doWriteResultXml) {
        instanceLogger.d(TAG, "loadResultXml: will write updated ResultXml to storage.");
        writeResultXml();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * register lister for getting callback when select has changed
   *
   * @param listener listener to be registered
   */
  public void addResultXmlUpdateListener(SelectionListener listener) {
    // A listener already registered (by equals) is not added twice.
    if (!resultXmlUpdateListeners.contains(listener)) {
      resultXmlUpdateListeners.add(listener);
    }
  }

  /**
   * unregister lister
   *
   * @param listener listener to be unregistered
   */
  public void delResultXmlUpdateListener(SelectionListener listener) {
    resultXmlUpdateListeners.remove(listener);
  }

  public void dump(@NonNull BaseHolder holder) {
    throw new NullPointerException();
  }

  /**
   * checks to update version of result xml
   *
   * @return if successfully set new version
   */
  public final boolean applyPostVersionUpdater() {
    // Only acts when the settings and result versions differ and a post-updater is set; otherwise
    // returns false.
    if (settingsXmlData.settingsXmlVersion != resultXmlVersion) {
      instanceLogger.d(TAG, "applyPostVersionUpdater: Versions are not the same, check it now.");
      if (postVersionUpdater != null) {
        boolean hasKeyChange = postVersionUpdater.update(settingsXmlData.settingsXmlVersion,
            resultXmlVersion, itemSelectionMap);
        // On a reported change the new version is written into versionNode, which is added first
        // under the root when the file had none, so the update is not repeated on the next load.
        // Each remapped entry goes through setSelectedCandidate, which skips unchanged values and
        // creates missing Item elements.
        if (hasKeyChange) {
          int newVer = postVersionUpdater.getResultXmlVersion();
          if (versionNode == null) {
            versionNode = mResultDoc.createElement(TAG_XML_REVISION_VERSION);
            Element root = mResultDoc.getDocumentElement();
            root.insertBefore(versionNode, root.getFirstChild());
          }
          versionNode.setTextContent(Integer.toString(newVer));
          for (Map.Entry<String, String> entry
              : postVersionUpdater.getItemSelectionMap().entrySet()) {
            setSelectedCandidate(entry.getKey(), entry.getValue());
          }
        }
        instanceLogger.d(TAG, "applyPostVersionUpdater: " + this);
        return hasKeyChange;
      }
    }
    return false;
  }

  public final void writeResultXml() {
    // The stream is closed by try-with-resources. RELOAD is broadcast only after a successful
    // transform, carrying this instance's id so receivers can tell who wrote the file; failures
    // are logged and not rethrown.
    try (OutputStream out = resultXmlStream.openOutputStream()) {
      if (out != null) {
        Result result = new StreamResult(out);
        Source source = new DOMSource(mResultDoc);
        Transformer xformer = TransformerFactory.newInstance().newTransformer();
        xformer.transform(source, result);
        Intent intent = new Intent(ACTION_RELOAD);
        intent.putExtra(EXTRA_INSTANCE_ID, id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
      } else {
        instanceLogger.e(TAG, "writeResultXml: no output stream.");
      }
    } catch (final IOException | TransformerException e) {
      instanceLogger.e(TAG, "writeResultXml fail!");
    }
  }

  /**
   * hook for subclasses to dump their items for debugging
   *
   * @param holder holder of log string
   */
  public void onDump(@NonNull BaseHolder holder) {
  }

  /**
   * get id for candidate item selected by name
   *
   * @param item item selected from user
   * @return id for candidate item
   */
  public int getSelectionId(String item) {
    int i;

    // Returns the item's position in the settings item list, or -1 if it is not there.
    for (i = 0; i < settingsXmlData.itemNames.size(); i++) {
      if (item.equals(settingsXmlData.itemNames.get(i))) {
        return i;
      }
    }
    return -1;
  }

  public String getSubItemData(String item, String subItem) {
    String data = "";

    // Never returns null: an item without sub-items, or a missing sub-item, gives an empty string.
    HashMap<String, String> map = subItemMap.get(item);
    if (map != null) {
      data = map.get(subItem);
      if (data == null) {
        instanceLogger.w(TAG,
            "getSubItemData: Sub item data is null, item=" + item + "    subItem=" + subItem);
        data = "";
      }
    }
    return data;
  }

  public HashMap<String, HashMap<String, String>> getSubItemMap() {
    // Copies both map levels, so callers can change the result without touching the loaded state.
    HashMap<String, HashMap<String, String>> subItemAllMap = new HashMap<>();

    for (Map.Entry<String, HashMap<String, String>> itemEntry : subItemMap.entrySet()) {
      String itemName = itemEntry.getKey();
      HashMap<String, String> subItems = itemEntry.getValue();

      HashMap<String, String> subItemMapForOneItem = new HashMap<>();
      for (Map.Entry<String, String> subItemEntry : subItems.entrySet()) {
        String subItemName = subItemEntry.getKey();
        subItemMapForOneItem.put(subItemName, subItems.get(subItemName));
      }

      subItemAllMap.put(itemName, subItemMapForOneItem);
    }

    return subItemAllMap;
  }

  /**
   * loads the Result.xml file and then applies the sampler selection, if any
   *
   * @param item selected item
   * @param subItem subItem if exists
   */
  public void load(String item, String subItem) {
    // Open or read failures are logged, and the sampler check below still runs on whatever state
    // the previous load left.
    try (InputStream in = resultXmlStream.openInputStream()) {
      loadResultXml(in);
    } catch (final Exception e) {
      instanceLogger.e(TAG, "load: failed, error=" + e.toString());
    }

    // Check whether user selected a sampler item
    int id = -1;
    SharedPreferences prefs = context.getSharedPreferences(PREF_KEY_SAMPLER_DATA,
        Context.MODE_PRIVATE);
    String idStr = prefs.getString(PREF_KEY_SAMPLER_ID, DEFAULT_SAMPLER_ID);
    try {
      id = Integer.parseInt(idStr);
    } catch (final NumberFormatException ignored) {
    }
    // The default "-1" and any non-numeric value leave id at -1, so no sampler is applied.
    if (id >= 0) {
      // This is a real sampler item ID
      ArrayList<Map<String, String>> list = settingsXmlData.getPreviews();
      // An out-of-range id is only logged; the preference is not cleared, so the same id is
      // checked again on the next load.
      if (id >= list.size()) {
        instanceLogger.e(TAG,
                         "load: Id is over then Previews size, ID=" + id + " Previews size="
                             + list.size());
      } else {
        // Selections are applied, saved, and only then is the preference cleared, so a sampler is
        // applied once. Saving also broadcasts RELOAD.
        Map<String, String> item1stLayer = list.get(id);
        for (Map.Entry<String, String> entry : item1stLayer.entrySet()) {
          instanceLogger.d(TAG,
                           "load: Pick 1st layer of Sampler, key=" + entry.getKey() + " value="
                               + entry.getValue());
          setSelectedCandidate(entry.getKey(), entry.getValue());
        }
        // Save the user customization sampler setting in Result.xml.
        save();
        // Clear the preference.
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_KEY_SAMPLER_DATA,
            Context.MODE_PRIVATE).edit();
        try {
          // Removes every key in the sampler preference file, not just the id.
          edit.clear();
          edit.apply();
        } catch (RuntimeException ex) {
          instanceLogger.w(TAG, "load: Failed to clear PREF_KEY_SAMPLER_ID");
        }
      }
    }
  }

  private BroadcastReceiver reloadBroadcastReceiver = null;

  /**
   * starts or stops listening for RELOAD broadcasts
   *
   * @param monitor true to register the reload receiver, false to unregister it
   * @param item item passed to reload
   * @param subItem subitem passed to reload
   */
  public void monitorResultXmlChanges(boolean monitor, String item, String subItem) {
    if (monitor) {
      // Registers at most one receiver per instance. The item and subItem of the first call are
      // kept until it is unregistered.
      if (reloadBroadcastReceiver == null) {
        reloadBroadcastReceiver = new ReloadBroadcastReceiver(this, item, subItem);
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(reloadBroadcastReceiver, new IntentFilter(ACTION_RELOAD));
      }
    } else if (reloadBroadcastReceiver != null) {
      LocalBroadcastManager.getInstance(context).unregisterReceiver(reloadBroadcastReceiver);
      reloadBroadcastReceiver = null;
    }
  }

  /**
   * create new HashMap of itemSelectable and creates new HashMap of subItem. load the result xml
   * and check for new selections. add new modified items to updated list. checks for new added
   * items and subItems. notify the listener about the update of select items
   *
   * @param item item from user
   * @param subItem subitem from user, if exists
   */
  public void reload(String item, String subItem) {
    instanceLogger.d(TAG, "reload: start Reload");
    // Both copies are shallow. The comparison below still sees the old sub-item values because
    // loading clears subItemMap and fills it with new inner maps instead of changing the old ones.
    HashMap<String, String> oldItemSelectionMap = (HashMap<String, String>) itemSelectionMap.clone();
    HashMap<String, HashMap<String, String>> oldSubItemMap = (HashMap<String, HashMap<String, String>>) subItemMap
        .clone();

    load(item, subItem);

    ArrayList<String> selChanged = new ArrayList<>();
    for (Map.Entry<String, String> oldItemSelEntry : oldItemSelectionMap.entrySet()) {
      String itemName = oldItemSelEntry.getKey();
      String oldValue = oldItemSelEntry.getValue();
      String newValue = itemSelectionMap.get(itemName);

      instanceLogger.d(TAG, "reload: checks for changes, item=" + itemName + " newValue="
          + newValue + " oldValue=" + oldValue);
      // oldValue is never null, since loaded ids come from getAttribute and setSelectedCandidate
      // rejects null. An item missing after the load has newValue null and counts as changed.
      if (!oldValue.equals(newValue)) {
        instanceLogger.d(TAG, "reload: value changes, item=" + itemName + " newValue=" + newValue
            + " oldValue=" + oldValue);
        selChanged.add(itemName);
      }
    }

    for (Map.Entry<String, HashMap<String, String>> oldSubItemEntry : oldSubItemMap.entrySet()) {
      String itemName = oldSubItemEntry.getKey();
      HashMap<String, String> oldSubItemMapForOneItem = oldSubItemEntry.getValue();
      HashMap<String, String> newSubItemMapForOneItem = subItemMap.get(itemName);
      for (Map.Entry<String, String> subItemEntry : oldSubItemMapForOneItem.entrySet()) {
        String subItemName = subItemEntry.getKey();
        String newSubItemValue = oldSubItemMapForOneItem.get(subItemName);
        // An item whose whole sub-item table is gone after the load counts as changed.
        if (newSubItemMapForOneItem == null
            || !newSubItemValue.equals(newSubItemMapForOneItem.get(subItemName))) {
          if (!selChanged.contains(itemName)) {
            instanceLogger.d(TAG, "reload: checks for changes in sub item Map,"
                + " oldSubItemMapForOneItem=" + oldSubItemMapForOneItem
                + " newSubItemMapForOneItem=" + newSubItemMapForOneItem);
            selChanged.add(itemName); // Find changes in subItem but did not notify itemName in
            // selChanged yet.
          }
        }
      }
    }

    // check for new added basic items
    for (String itemName : itemSelectionMap.keySet()) {
      // Items that only exist after the load are reported too.
      if (!oldItemSelectionMap.containsKey(itemName)) {
        instanceLogger.d(TAG, "reload: should add new set of Item to UI, Item=" + itemName);
        selChanged.add(itemName);
      }
    }

    // Forced items are appended without duplicates, so a non-empty reloadForceSelections makes
    // every reload notify the listeners.
    for (Iterator<String> i = reloadForceSelections.iterator(); i.hasNext(); ) {
      String itemName = i.next();
      if (!selChanged.contains(itemName)) {
        selChanged.add(itemName);
      }
    }

    // All listeners receive the same list: changed values, then sub-item changes, then new items,
    // then forced items.
    if (!selChanged.isEmpty()) {
      // Notify the observer about the update of select items.
      for (SelectionListener listener : resultXmlUpdateListeners) {
        listener.updatedSelections(selChanged);
      }
    }
  }

  /**
   * writes the result xml and broadcasts action RELOAD, with instance id as extra parameter
   */
  public void save() {
    // Writes the current document and, on success, broadcasts RELOAD with this instance's id.
    writeResultXml();
  }

  /**
   * Sets the updater that processes a version difference before the selections are loaded.
   *
   * @param resultXmlVersionUpdater the resultXmlVersionUpdater to set
   */
  public void setPreVersionUpdater(VersionNodeUpdater resultXmlVersionUpdater) {
    preVersionUpdater = resultXmlVersionUpdater;
  }

  /**
   * Sets the updater that processes a version difference after the selections are loaded and
   * changes the version number.
   *
   * @param resultXmlPostVersionUpdater the resultXmlPostVersionUpdater to set
   */
  public void setPostVersionUpdater(
      ResultXmlPostVersionUpdater resultXmlPostVersionUpdater) {
    postVersionUpdater = resultXmlPostVersionUpdater;
  }

  public void setResultXmlStream(StreamProvider resultXmlStream) {
    this.resultXmlStream = resultXmlStream;
  }

  /**
   * Sets the updaters that process a version difference before and after the selections are
   * loaded.
   *
   * @param preVersionUpdater versionUpdater applied before the selections are loaded
   * @param postVersionUpdater versionUpdater applied after the selections are loaded
   */
  public void setResultXmlVersionUpdaters(VersionNodeUpdater preVersionUpdater,
      ResultXmlPostVersionUpdater postVersionUpdater) {
    this.preVersionUpdater = preVersionUpdater;
    this.postVersionUpdater = postVersionUpdater;
  }

  /**
   * checks whether the SubItem exists or not. if new value, update the subItemMap and the
   * result document
   *
   * @param itemName name of Item
   * @param subItemName name of SubItem
   * @param newSelectValue new select value to be update
   */
  public boolean setSubItemData(String itemName, String subItemName, String newSelectValue) {
    String oldValue = null;
    org.w3c.dom.Element itemNameElt = itemSelectionNodeMap.get(itemName);
    // Needs a Selection element for the item, from loading or from setSelectedCandidate. An item
    // known only through its default selection cannot take sub-item data.
    if (newSelectValue == null || itemNameElt == null) {
      instanceLogger.w(TAG, "setSubItemData: Invalid newSelectValue. Do nothing and return.");
      return false;
    }
    instanceLogger.d(TAG, "setSubItemData: itemName=" + itemName + " subItemName=" + subItemName
        + " newSelectValue=" + newSelectValue);
    HashMap<String, String> selectableItems = subItemMap.get(itemName);
    if (selectableItems != null) {
      oldValue = selectableItems.get(subItemName);
    }

    // Covers both a missing table and a missing entry. The new SubItem is appended under the
    // item's Selection element.
    if (oldValue == null) {
      // Seems to this Item was not in Selection element, create a new SubItem
      instanceLogger.w(TAG, "setSubItemData: create new SubItem, itemName=" + itemName
          + " subItemName=" + subItemName + " newSelectValue=" + newSelectValue);
      if (selectableItems == null) {
        selectableItems = new HashMap<>();
        subItemMap.put(itemName, selectableItems);
      }
      selectableItems.put(subItemName, newSelectValue);

      Element selectableElt = mResultDoc.createElement(TAG_SUB_ITEM);
      selectableElt.setAttribute(ATTRIBUTE_ITEM_NAME, subItemName);
      selectableElt.setTextContent(newSelectValue);

      itemNameElt.appendChild(selectableElt);
    } else {
      // It seems to be a normal change operation.
      // Found selectable item and speed value to be inserted
      if (!newSelectValue.equals(oldValue)) {
        selectableItems.put(subItemName, newSelectValue);

        // Only the first SubItem with this name is changed. If no matching element exists, only
        // the map is updated and true is still returned.
        for (Node selectableNode = itemNameElt.getFirstChild(); selectableNode != null;
            selectableNode = selectableNode.getNextSibling()) {
          if (!(selectableNode instanceof Element)) {
            continue;
          }

          Element selectableElt = (Element) selectableNode;
          if (selectableElt.getNodeName().equals(TAG_SUB_ITEM)) {
            String selectableItem = selectableElt.getAttribute(ATTRIBUTE_ITEM_NAME);
            if (selectableItem.equals(subItemName)) {
              selectableElt.setTextContent(newSelectValue);
              instanceLogger.d(TAG, "setSubItemData: Writting value=" + selectableElt
                  .getTextContent());
              break;
            }
          }
        }
      } else {
        return false;
      }
    }

    return true;
  }

  /**
   * Reloads the result XML of one instance when another instance, or the companion, broadcasts
   * that it changed; the broadcast of this instance's own write is ignored.
   */
  static final class ReloadBroadcastReceiver extends BroadcastReceiver {
    private final ResultXmlData resultXmlData;
    private final String item;
    private final String subItem;

    ReloadBroadcastReceiver(ResultXmlData resultXmlData, String item, String subItem) {
      this.resultXmlData = resultXmlData;
      this.item = item;
      this.subItem = subItem;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // A broadcast without an instance id is ignored, like this instance's own.
      int senderId = intent.getIntExtra(EXTRA_INSTANCE_ID, -1);
      if (ACTION_RELOAD.equals(intent.getAction()) && senderId != -1 && senderId != resultXmlData.id) {
        resultXmlData.reload(item, subItem);
      }
    }
  }
}
