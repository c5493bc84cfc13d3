# Unpacks the support-library AARs onto the class path and has aapt make R and the resource APK.
set -e
cd target
mkdir -p classes generated-sources/r
for aar in aar/*.aar; do
  mkdir -p "${aar%.aar}" && (cd "${aar%.aar}" && jar xf "../${aar##*/}")
  (cd classes && jar xf "../${aar%.aar}/classes.jar")
done
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.recyclerview -J generated-sources/r \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res -S aar/recyclerview-v7/res -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
